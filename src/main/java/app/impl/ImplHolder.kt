package app.impl

import app.content.LevelTestPluginImpl

object ImplHolder {
    /**
     * Reading impl before the first resetImpl throws UninitializedPropertyAccessException.
     */
    lateinit var impl: LevelTestPluginImpl
    fun resetImpl() {
        // Each call replaces impl with a new instance.
        impl = LevelTestPluginImpl()
    }
}

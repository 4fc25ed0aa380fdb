/*
 * Holds one shared AppEventPool; resetImpl must set impl before it is read.
 */
package app.impl

import app.content.AppEventPool

object ImplHolder {
    lateinit var impl: AppEventPool
    fun resetImpl() {
        impl = AppEventPool()
    }
}

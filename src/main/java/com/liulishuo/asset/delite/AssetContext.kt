package com.liulishuo.asset.delite

import android.content.Context

/**
 * Supplies the context used to locate the asset directories.
 */
object AssetContext {

    /**
     * Returns the given context unchanged, so its filesDir locates the directories.
     */
    fun requireContext(context: Context): Context {
        return context
    }
}

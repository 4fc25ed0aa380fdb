package com.liulishuo.ui.utils

import androidx.core.content.ContextCompat
import app.appcontext.AppContext

/**
 * Resources read through the application context.
 */
object ResourceUtils {

    @JvmStatic
    fun getString(resId: Int): String = AppContext.getContext().getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(AppContext.getContext(), resId)
}

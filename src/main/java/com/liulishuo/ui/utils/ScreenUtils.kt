package com.liulishuo.ui.utils

import android.content.Context
import android.content.res.Resources

/** Screen size, status bar height and dp conversions, from the display metrics. */
object ScreenUtils {

    private fun resources(context: Context?): Resources = context?.resources ?: Resources.getSystem()

    @JvmStatic
    fun displayDensity(): Float = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = (dp * resources(context).displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Float = dp * resources(context).displayMetrics.density

    @JvmStatic
    @JvmOverloads
    fun getScreenWidth(context: Context? = null): Int = resources(context).displayMetrics.widthPixels

    @JvmStatic
    @JvmOverloads
    fun getScreenHeight(context: Context? = null): Int = resources(context).displayMetrics.heightPixels

    /** The height of the system status bar, or 0 where the system names none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}

package util

import android.view.View

object ViewHelper {

    /** Sets the background resource, keeping the padding the view had before (a 9-patch would reset it). */
    @JvmStatic
    fun setBackgroundResourceKeepPadding(view: View, resId: Int) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        view.setBackgroundResource(resId)
        view.setPadding(left, top, right, bottom)
    }
}

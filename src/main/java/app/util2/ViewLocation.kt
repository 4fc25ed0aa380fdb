package app.util2

import android.view.View

/** Where a view sits inside its window's root view, in pixels; 0 for no view. */
object ViewLocation {
    @JvmStatic
    fun rootLeft(view: View?): Int = location(view)[0]

    @JvmStatic
    fun rootTop(view: View?): Int = location(view)[1]

    private fun location(view: View?): IntArray {
        val out = IntArray(2)
        if (view == null) return out
        view.getLocationInWindow(out)
        val root = IntArray(2)
        view.rootView.getLocationInWindow(root)
        out[0] -= root[0]
        out[1] -= root[1]
        return out
    }
}

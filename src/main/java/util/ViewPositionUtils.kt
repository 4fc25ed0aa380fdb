package util

import android.view.View

/**
 * A view's position in the window that holds it (the root of its view tree); 0 for a null view.
 */
object ViewPositionUtils {

    @JvmStatic
    fun getLeftInRoot(view: View?): Int = locationInRoot(view)[0]

    @JvmStatic
    fun getTopInRoot(view: View?): Int = locationInRoot(view)[1]

    private fun locationInRoot(view: View?): IntArray = IntArray(2).also { view?.getLocationInWindow(it) }
}

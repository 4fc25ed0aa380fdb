package display

import android.content.res.Resources

/**
 * Sizes for views drawn in code: dp to pixels by the screen's density, kept as a Float.
 */
object DisplayUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}

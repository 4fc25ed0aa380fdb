package app.density

import android.content.Context

object DensityUtils {
    @JvmStatic
    fun pxToDp(context: Context, pxValue: Float): Float {
        val scale = context.resources
                .displayMetrics.density

        // Example: density 2.0 with 10 px returns 5.5f.
        return (pxValue / scale + 0.5f)
    }
}

package app.density

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.ViewParent

object DensityUtils {
    @JvmStatic
    fun pxToDp(context: Context, pxValue: Float): Float {
        val scale = context.resources
                .displayMetrics.density

        // Example: density 2.0 with 10 px returns 5f.
        return (pxValue / scale + 0.5f).toInt().toFloat()
    }

    /** Pixels for [dp] at the context's density, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(null, dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dpToPxInt(context: Context?, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp(context: Context?, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun spToPx(context: Context, sp: Int): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenWidth(): Int = screenWidth()

    @JvmStatic
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** Sets the drawable resource as the view's background; 0 clears it. */
    @JvmStatic
    fun setBackground(view: View, resId: Int) {
        if (resId == 0) view.background = null else view.setBackgroundResource(resId)
    }

    /**
     * Adds the offset of [view] inside [ancestor] to [result]: the view's own left/top, then each
     * parent's, up to (not including) the ancestor.
     */
    @JvmStatic
    fun getPositionInParent(ancestor: View, parent: ViewParent?, view: View, result: Point) {
        result.x += view.left
        result.y += view.top
        if (parent is View && parent !== ancestor) {
            getPositionInParent(ancestor, parent.parent, parent, result)
        }
    }

    /** The largest size with the same width:height ratio as [width] x [height] that fits the limits. */
    @JvmStatic
    fun fitSize(width: Int, height: Int, widthLimit: Int, heightLimit: Int): IntArray {
        if (width <= 0 || height <= 0) return intArrayOf(widthLimit, heightLimit)
        return fitRatio(width.toFloat() / height, widthLimit, heightLimit)
    }

    /** The largest width x height with width / height == [ratio] inside [maxWidth] x [maxHeight]. */
    @JvmStatic
    fun fitRatio(ratio: Float, maxWidth: Int, maxHeight: Int): IntArray {
        return if (maxWidth / ratio <= maxHeight) {
            intArrayOf(maxWidth, (maxWidth / ratio).toInt())
        } else {
            intArrayOf((maxHeight * ratio).toInt(), maxHeight)
        }
    }
}

/** dp to px with the view's own context. */
fun View.dp(value: Int): Int = DensityUtils.dpToPx(context, value.toFloat())

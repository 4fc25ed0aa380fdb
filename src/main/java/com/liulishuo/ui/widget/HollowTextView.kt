/*
 * Text view whose glyphs cut see-through holes in whatever the view draws beneath them, such as
 * its background. draw renders the whole view into an offscreen layer with the text paint set to
 * DST_OUT, so text pixels erase what is already there, and the layer is then composited onto the
 * canvas.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet

/**
 * 为了使镂空字体效果更好，只能使用纯颜色而非半透明
 */
class HollowTextView(context: Context, attrs: AttributeSet?) : CustomFontTextView(context, attrs) {

    /**
     * DST_OUT clears the destination in proportion to the source's alpha, which is why a
     * semi-transparent text colour leaves a partial hole.
     */
    private val hollowXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    var hollowEnable: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Opaque white gives the full alpha needed for a complete cut.
        setTextColor(Color.WHITE)
    }

    override fun draw(canvas: Canvas) {
        // 开启一个新的Layer
        val layerId = canvas.saveLayer(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        // With hollowing off, a null xfermode draws the text normally inside the layer.
        paint.xfermode = if (hollowEnable) hollowXfermode else null
        super.draw(canvas)
        canvas.restoreToCount(layerId)
    }
}

/*
 * Seek-bar thumb drawn as a filled oval in the thumb color, small while idle and full size while
 * pressed. onStateChange tracks the pressed flag and draw insets the bounds from it.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import app.res.ColorRes2
import com.liulishuo.ui.utils.DrawUtils

import app.util2.dpToPx
import app.util2.intDpToPxFloat

class VCSeekBarThumbDrawable : Drawable() {

    private var pressed: Boolean = false
    /**
     * Reused on every draw instead of allocating a new rect.
     */
    private val tempBounds = RectF()
    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = DrawUtils.getColor(ColorRes2.vc_seek_bar_thumb)
        }
    }

    override fun draw(canvas: Canvas) {
        tempBounds.set(bounds)
        // When not pressed, 7dp comes off each side: at the 23dp intrinsic size the dot is 9dp
        // wide, growing to 23dp when pressed.
        if (!pressed) tempBounds.inset(intDpToPxFloat(7), intDpToPxFloat(7))
        canvas.drawOval(tempBounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onStateChange(state: IntArray): Boolean {
        val wasPressed = pressed
        pressed = false
        state.any {
            if (it == android.R.attr.state_pressed) {
                pressed = true
                true
            } else false
        }
        // Returns true only when the pressed flag changed, telling the view to redraw.
        return pressed != wasPressed
    }

    override fun getIntrinsicHeight(): Int = 23.dpToPx

    override fun getIntrinsicWidth(): Int = 23.dpToPx

    override fun isStateful(): Boolean = true
}

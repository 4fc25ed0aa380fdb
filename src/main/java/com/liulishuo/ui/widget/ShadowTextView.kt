/*
 * A text view that also paints a rounded-rectangle shadow behind itself. setShadowLayer is
 * overridden to send its settings to a transparent paint of its own and mark the shadow active.
 * draw paints that shape over the full bounds only while shadowEnabled and shadowActive both hold.
 * onAttachedToWindow lifts the parent's clipping so the blur can spread outside the view.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import app.res.AttrIds
import com.liulishuo.ui.utils.DrawUtils

class ShadowTextView(context: Context, set: AttributeSet?) : GradientTextView(context, set) {
    private var shadowActive = false
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private var shadowEnabled = true
    private var shadowCorner = 0f // 阴影圆角

    // 不透明的阴影颜色改为半透明
    private fun adjustShadowColor(color: Int): Int {
        if (Color.alpha(color) == 0xff) {
            return DrawUtils.withAlpha(color, 128)
        }
        return color
    }

    init {
        if (set != null) {
            val ta = context.obtainStyledAttributes(set, AttrIds.shadowTextView)
            // The defaults are the shadow values inherited from the base view.
            val radius = ta.getDimension(AttrIds.shadowTextViewRadius, shadowRadius)
            val dx = ta.getDimension(AttrIds.shadowTextViewDx, shadowDx)
            val dy = ta.getDimension(AttrIds.shadowTextViewDy, shadowDy)
            val color = ta.getColor(AttrIds.shadowTextViewColor, shadowColor)
            shadowCorner = ta.getDimension(AttrIds.shadowTextViewCorner, shadowCorner)
            shadowEnabled = ta.getBoolean(AttrIds.shadowTextViewEnable, true)
            ta.recycle()

            // Goes through the override below, which adjusts the color and sets shadowActive.
            setShadowLayer(radius, dx, dy, color)
        }
        shadowPaint.color = 0
    }

    override fun draw(canvas: Canvas) {
        // shadowActive becomes true only after setShadowLayer runs, so without shadow attributes
        // or a later call no box is drawn, even when enabled.
        if (shadowEnabled && shadowActive) {
            rect[0f, 0f, width.toFloat()] = height.toFloat()
            canvas.drawRoundRect(rect, shadowCorner, shadowCorner, shadowPaint)
        }
        super.draw(canvas)
    }

    fun removeShadow() {
        // Leaves shadowEnabled and the paint's layer untouched, so a later setShadowLayer call
        // brings the shadow back.
        shadowActive = false
        invalidate()
    }

    // 允许阴影绘制到父布局之外
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? ViewGroup)?.let {
            it.clipChildren = false
            it.clipToPadding = false
        }
    }

    fun setShadowCorner(corner: Float) {
        shadowCorner = corner
        invalidate()
    }

    fun setShadowEnable(enableShadow: Boolean) {
        shadowEnabled = enableShadow
        invalidate()
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun setShadowLayer(radius: Float, dx: Float, dy: Float, color: Int) {
        // The base constructor may call this before this class's properties are initialized.
        if (shadowPaint == null) return
        // super is not called, so the text itself gets no shadow from this; only the rounded box
        // behind it does.
        shadowPaint.setShadowLayer(radius, dx, dy, adjustShadowColor(color))
        shadowActive = true
        invalidate()
    }
}

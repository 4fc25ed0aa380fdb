/*
 * Draws a rounded-rectangle shadow behind a FrameLayout and its children. Shadow settings come
 * from XML attributes in init or from setShadowParams, and are held in shadowPaint's shadow layer.
 * draw paints that shape over the full view bounds before normal drawing. onAttachedToWindow turns
 * off the parent's clipping so the blur can reach past the view's edges.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.res.AttrIds
import com.liulishuo.ui.utils.DrawUtils

class ShadowLayout(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private var shadowEnabled = true
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var shadowColor = 0
    private var cornerRadius = 0f

    // 不透明的阴影颜色改为半透明
    private fun adjustShadowColor(color: Int): Int {
        // The paint's own color is transparent, and a fully opaque shadow color takes the paint's
        // alpha, so it would not show; lowering it to 128 keeps it visible.
        if (Color.alpha(color) == 0xff) {
            return DrawUtils.withAlpha(color, 128)
        }
        return color
    }

    init {
        if (set != null) {
            val ta = context.obtainStyledAttributes(set, AttrIds.shadowLayout)
            shadowRadius = ta.getDimension(AttrIds.shadowLayoutRadius, shadowRadius)
            shadowDx = ta.getDimension(AttrIds.shadowLayoutDx, shadowDx)
            shadowDy = ta.getDimension(AttrIds.shadowLayoutDy, shadowDy)
            shadowColor = ta.getColor(AttrIds.shadowLayoutColor, shadowColor)
            cornerRadius = ta.getDimension(AttrIds.shadowLayoutCorner, cornerRadius)
            shadowEnabled = ta.getBoolean(AttrIds.shadowLayoutEnable, true)
            ta.recycle()

            // With no attributes no shadow layer is set, so nothing shows until setShadowParams is
            // called.
            shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, adjustShadowColor(shadowColor))
        }
        shadowPaint.color = 0
        // A ViewGroup normally skips its own drawing, and without this flag the draw override
        // would not run.
        setWillNotDraw(false)
    }

    /**
     * Only cornerRadius is saved; the radius, dx, dy and color fields keep their XML values, so a
     * later call that omits them uses those values rather than the previous call's.
     */
    fun setShadowParams(
        corner: Float = cornerRadius,
        radius: Float = shadowRadius,
        dx: Float = shadowDx,
        dy: Float = shadowDy,
        color: Int = shadowColor
    ) {
        cornerRadius = corner
        shadowPaint.setShadowLayer(radius, dx, dy, adjustShadowColor(color))
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        if (shadowEnabled) {
            rect[0f, 0f, width.toFloat()] = height.toFloat()
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint)
        }
        super.draw(canvas)
    }

    // 允许阴影绘制到父布局之外
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? ViewGroup)?.let {
            it.clipChildren = false
            it.clipToPadding = false
        }
    }

    fun setShadowEnable(enableShadow: Boolean) {
        // Invalidates only when the flag actually changes, so repeated calls cost no redraw.
        if (shadowEnabled != enableShadow) {
            shadowEnabled = enableShadow
            invalidate()
        }
    }
}

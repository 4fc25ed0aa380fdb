/*
 * An ImageView that paints an optional foreground drawable over its image on every draw. The
 * drawable comes from the foreground styleable attribute when the view is inflated with
 * attributes, or from the setter.
 */
package com.liulishuo.lingochamp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.center.StyleableRes

class ForegroundImageView : AppCompatImageView {

    private var foregroundDrawable: Drawable? = null

    constructor(context: Context, attributes: AttributeSet?)
            : this(context, attributes, 0)

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int)
            : super(context, attributes, defStyleAttr) {
        if (null != attributes) {
            // Only read when attributes are present. A view created without them starts with no
            // foreground.
            val array = context.obtainStyledAttributes(attributes, StyleableRes.ForegroundImageView)
            foregroundDrawable = array.getDrawable(StyleableRes.ForegroundImageView_foreground)
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawForeground(canvas)
    }

    private fun drawForeground(canvas: Canvas) {
        if (null != foregroundDrawable) {
            // Bounds are reset on every draw to the whole view, padding included, so the
            // foreground follows size changes.
            foregroundDrawable!!.setBounds(0, 0, width, height)
            foregroundDrawable!!.draw(canvas)
        }
    }

    fun getForegroundDrawable(): Drawable? = foregroundDrawable

    /**
     * Does not call invalidate, so the new drawable appears only at the next redraw.
     */
    fun setForegroundDrawable(foregroundDrawable: Drawable?) {
        this.foregroundDrawable = foregroundDrawable
    }
}

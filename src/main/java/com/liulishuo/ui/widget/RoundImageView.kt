/*
 * Extends RoundedImageView with XML attributes for corner radii, oval shape, border and a
 * foreground drawable, applying them once in the constructor and painting the foreground over the
 * image in onDraw.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.res.AttrIds
import com.makeramen.roundedimageview.RoundedImageView

open class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RoundedImageView(context, attrs, defStyle) {
    private var cornerRadius = 6.0f
    private var oval = false
    private var borderWidth: Float = 0.toFloat()
    private var borderColor: Int = 0
    private var topLeftRadius: Float = 0.toFloat()
    private var topRightRadius: Float = 0.toFloat()
    private var bottomRightRadius: Float = 0.toFloat()
    private var bottomLeftRadius: Float = 0.toFloat()
    var foregroundDrawable: Drawable? = null

    init {
        // -1 marks a corner as unset; applyCornerRadius only applies positive values.
        topLeftRadius = -1.0f
        topRightRadius = -1.0f
        bottomRightRadius = -1.0f
        bottomLeftRadius = -1.0f
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, AttrIds.RoundImage)
            // With attributes present, a missing cornerRadius reads as -1 and is skipped, while a
            // view built without attributes keeps the 6px default.
            cornerRadius = array.getDimension(AttrIds.RoundImage_cornerRadius, -1.0f)
            oval = array.getBoolean(AttrIds.RoundImage_oval, false)
            borderWidth = array.getDimension(AttrIds.RoundImage_borderWidth, -1.0f)
            borderColor = array.getColor(AttrIds.RoundImage_borderColor, 0)
            topLeftRadius = array.getDimension(AttrIds.RoundImage_topLeftRadius, -1.0f)
            topRightRadius = array.getDimension(AttrIds.RoundImage_topRightRadius, -1.0f)
            bottomLeftRadius = array.getDimension(AttrIds.RoundImage_bottomLeftRadius, -1.0f)
            bottomRightRadius = array.getDimension(AttrIds.RoundImage_bottomRightRadius, -1.0f)
            foregroundDrawable = array.getDrawable(AttrIds.RoundImage_foregroundDrawable)
            array.recycle()
        }
        if (cornerRadius > 0.0f) {
            setCornerRadius(cornerRadius)
        }
        // Corner indexes as used here: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
        applyCornerRadius(0, topLeftRadius)
        applyCornerRadius(1, topRightRadius)
        applyCornerRadius(3, bottomLeftRadius)
        applyCornerRadius(2, bottomRightRadius)
        // Without attributes borderWidth stays 0 and is still applied; with attributes a missing
        // value reads as -1 and is skipped.
        if (borderWidth != -1f) {
            setBorderWidth(borderWidth)
        }
        // A color of 0 is treated as unset, so the border color is left as it is.
        if (borderColor != 0) {
            setBorderColor(borderColor)
        }
        this.isOval = oval
        mutateBackground(true)
        if (background != null) {
            // A background set before mutateBackground(true) is passed in again so it is handled
            // with that setting on.
            setBackgroundDrawable(background)
        }
    }

    private fun drawForeground(canvas: Canvas) {
        if (foregroundDrawable != null) {
            // Drawn after the image so it sits on top, stretched to the full view size.
            foregroundDrawable!!.setBounds(0, 0, width, height)
            foregroundDrawable!!.draw(canvas)
        }
    }

    private fun applyCornerRadius(id: Int, value: Float) {
        if (value > 0) {
            setCornerRadius(id, value)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawForeground(canvas)
    }
}

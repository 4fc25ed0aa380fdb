/*
 * A FrameLayout that draws its own rounded, shadowed background as soon as it is constructed.
 * applyShadow passes the view itself and fixed color and dimension resources to
 * createShadowDrawable. That method builds a filled round-rect ShapeDrawable with a shadow layer
 * and gives the view a software layer so the shadow is drawn. It then wraps the shape in an inset
 * LayerDrawable so the shadow has room around it.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.res.ColorRes2
import app.res.DimenIds

class LCShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        applyShadow()
    }

    private fun createShadowDrawable(
        targetView: View,
        @ColorRes fillColor: Int,
        @DimenRes shadowRadius: Int,
        @ColorRes shadowColor: Int,
        @DimenRes tabOffset: Int,
        shadowGravity: Int
    ): Drawable {
        // The radius sets all eight corner radii and, divided by 3, the blur of the shadow.
        val radius = targetView.context.resources.getDimension(shadowRadius)
        val tabOffsetSize = targetView.context.resources.getDimension(tabOffset).toInt()
        val darkColor = ContextCompat.getColor(targetView.context, shadowColor)
        val fillColorV = ContextCompat.getColor(targetView.context, fillColor)
        val cornerRadii =
            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.setShadowLayer(radius, 0f, 0f, 0)

        val rect = Rect()

        rect.left = tabOffsetSize
        rect.right = tabOffsetSize

        // Gravity picks the vertical shadow offset. CENTER gives none, TOP moves the shadow up a
        // third of the offset, and any other value moves it down; for a 6 px offset, dy is -2, 0
        // or 2.
        val dy: Float
        when (shadowGravity) {
            Gravity.CENTER -> {
                rect.top = tabOffsetSize
                rect.bottom = tabOffsetSize
                dy = 0f
            }
            Gravity.TOP -> {
                rect.top = tabOffsetSize * 2
                rect.bottom = tabOffsetSize
                dy = -1 * tabOffsetSize.toFloat() / 3
            }
            else -> {
                rect.top = tabOffsetSize
                rect.bottom = tabOffsetSize * 2
                dy = tabOffsetSize.toFloat() / 3
            }
        }

        val shape = RoundRectShape(cornerRadii, null, null)

        val drawable = ShapeDrawable()

        drawable.setPadding(rect)

        drawable.paint.color = fillColorV
        drawable.paint.setShadowLayer((radius / 3).toFloat(), 0f, dy, darkColor)

        // The view gets a software layer with this paint so that the shadow layer is rendered.
        targetView.setLayerType(View.LAYER_TYPE_SOFTWARE, drawable.paint)
        drawable.shape = shape
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(drawable))
        // Layer 0 is inset by the offset on the left and right and by twice the offset on the top
        // and bottom; a 6 px offset gives 6, 12, 6 and 12.
        layerDrawable.setLayerInset(
            0,
            tabOffsetSize,
            2 * tabOffsetSize,
            tabOffsetSize,
            2 * tabOffsetSize
        )
        return layerDrawable
    }

    private fun applyShadow() {
        background = createShadowDrawable(
            this, ColorRes2.shadow_fill, DimenIds.shadow_radius,
            ColorRes2.shadow_color, DimenIds.shadow_offset, Gravity.BOTTOM
        )
    }
}

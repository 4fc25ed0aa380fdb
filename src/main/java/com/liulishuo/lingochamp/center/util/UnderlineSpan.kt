/*
 * Draws the span's text, then a stroked line a fixed offset below its baseline, dotted or solid
 * and optionally rounded. getSize measures the text and caches its width, and draw uses that width
 * as the line's length. updateShader swaps a horizontal gradient onto the line paint only when
 * both end colours are set, and it runs again each time the measured width changes.
 */
package com.liulishuo.lingochamp.center.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import app.center.Colors
import app.util2.BitmapHelper.dpToPxContextFloat as dp2px

class UnderlineSpan(context: Context,
                    style: Style,
                    color: Int = ContextCompat.getColor(context, Colors.underline),
                    width: Int = dp2px(context, 2f).toInt(),
                    private val offset: Float = dp2px(context, 4.3f),
                    rounded: Boolean = true) : ReplacementSpan() {

    private var textWidth = 0
    private val path = Path()
    private val paint = Paint()
    private var color = 0

    private var startColor: Int? = null
    private var endColor: Int? = null

    /**
     * Dotted style takes precedence, with 2dp dashes and 2dp gaps, and the rounded flag is then
     * ignored; a rounded solid line gets round caps and joins.
     */
    init {
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = width.toFloat()
        if (style == Style.DOTTED) {
            paint.pathEffect = DashPathEffect(floatArrayOf(dp2px(context, 2f), dp2px(context, 2f)), 0f)
        } else if (rounded) {
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            // The corner radius is half the stroke width, so a 6px stroke gives a 3px radius.
            paint.pathEffect = CornerPathEffect(width / 2f)
        }
        paint.isAntiAlias = true
        paint.isDither = true
    }

    private fun updateShader() {
        val startColor = startColor
        val endColor = endColor
        if (startColor != null && endColor != null) {
            // The gradient spans 0 to the cached width and is clamped beyond it, which is why a
            // new width needs a new shader.
            paint.shader = LinearGradient(0f, 0f, textWidth.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        } else {
            paint.shader = null
        }
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The text uses the caller's paint, and its colour is restored afterwards so that shared
        // paint is left as it was found.
        val oldColor = paint.color
        if (color != Color.TRANSPARENT) {
            paint.color = color
        }
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        paint.color = oldColor
        path.reset()
        // The line uses this span's own paint; with x=10, y=50 and offset 12, it runs from (10,62)
        // to (10+textWidth,62).
        path.moveTo(x, y + offset)
        path.lineTo(x + textWidth, y + offset)
        canvas.drawPath(path, this.paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The width is truncated to Int, and the shader is rebuilt only when that value differs
        // from the cached one.
        val w = paint.measureText(text, start, end).toInt()
        if (textWidth != w) {
            textWidth = w
            updateShader()
        }
        return w
    }

    enum class Style {
        DOTTED,
        SOLID,
    }
}

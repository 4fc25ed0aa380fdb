/*
 * Paints a text view's glyphs with a linear gradient. On each draw the shader comes from the first
 * source that is set: a ShaderFactory, then the shaderGenerator lambda, then a gradient built from
 * start and end colours and an angle taken from XML or setColors. Only that built gradient is
 * cached, and it is rebuilt only when the measured text bounds change. While a shader is in use,
 * onDraw sets the text colour to white, saves the old colours and puts them back once no shader is
 * returned.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import app.res.AttrIds

open class GradientTextView(context: Context, attrs: AttributeSet?) : CustomFontTextView(context, attrs) {

    /**
     * A null result means the text is drawn with no shader on that frame.
     */
    var shaderGenerator: ((GradientTextView) -> Shader?)? = null

    private var cachedShader: Shader? = null
    private val cachedBounds = RectF()
    private val bounds = RectF()
    private var startColor = 0
    private var endColor = 0
    private var angle = 0

    private var shaderFactory: ShaderFactory? = null

    private var savedTextColors: ColorStateList? = null

    init {

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, AttrIds.GradientTextView)
            startColor = ta.getColor(AttrIds.GradientTextView_startColor, 0)
            endColor = ta.getColor(AttrIds.GradientTextView_endColor, 0)
            angle = ta.getInt(AttrIds.GradientTextView_angle, 0)
            ta.recycle()
        }
    }

    /**
     * Fills bounds with the box around the visible text lines; lines whose top is at or below the
     * view height are skipped so clipped text does not stretch the gradient.
     */
    private fun measureTextBounds(bounds: RectF) {
        bounds.setEmpty()
        if (layout == null || layout.lineCount < 1) {
            return
        }
        for (i in 0 until layout.lineCount) {
            // Despite the name, this holds the line's top.
            val lineBottom = layout.getLineTop(i)
            if (lineBottom >= height) {
                break
            }
            bounds.top = Math.min(bounds.top, lineBottom.toFloat())

            val lineRight = layout.getLineRight(i)
            bounds.right = Math.max(bounds.right, lineRight)

            val lineLeft = lineRight - layout.getLineWidth(i)
            bounds.left = if (i == 0) {
                lineLeft
            } else {
                Math.min(bounds.left, lineLeft)
            }

            bounds.bottom = Math.max(bounds.bottom, layout.getLineBottom(i).toFloat())
        }
    }

    private val shader: Shader?
        get() {
            shaderFactory?.apply {
                return create(this@GradientTextView)
            }

            shaderGenerator?.apply {
                return invoke(this@GradientTextView)
            }
            // A colour of 0 from either end counts as unset, so whatever is cached is returned,
            // which is null after setColors.
            if (startColor == 0 || endColor == 0) {
                return cachedShader
            }
            measureTextBounds(bounds)

            // RectF equality compares all four coordinates, so the gradient is rebuilt only when
            // the text box moves or resizes.
            if (bounds == cachedBounds) {
                return cachedShader
            }
            cachedBounds.set(bounds)

            // Angle buckets: 0 or less runs left to right, 1 to 45 runs bottom-left to top-right,
            // 46 to 90 runs top to bottom, and above 90 runs top-left to bottom-right.
            cachedShader = when {
                angle <= 0 -> LinearGradient(cachedBounds.left, cachedBounds.top, cachedBounds.right, cachedBounds.top,
                        startColor, endColor, Shader.TileMode.CLAMP)
                angle <= 45 -> LinearGradient(cachedBounds.left, cachedBounds.bottom, cachedBounds.right, cachedBounds.top,
                        startColor, endColor, Shader.TileMode.CLAMP)
                angle <= 90 -> LinearGradient(cachedBounds.left, cachedBounds.top, cachedBounds.left, cachedBounds.bottom,
                        startColor, endColor, Shader.TileMode.CLAMP)
                else -> LinearGradient(cachedBounds.left, cachedBounds.top, cachedBounds.right, cachedBounds.bottom,
                        startColor, endColor, Shader.TileMode.CLAMP)
            }
            return cachedShader

        }

    fun setColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        // Clearing both forces a rebuild on the next draw, unless the measured box is also empty,
        // in which case no shader is drawn.
        cachedBounds.setEmpty()
        cachedShader = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.shader = shader
        if (paint.shader != null) {
            // The colours are saved only on the first switch, so the white set below never
            // overwrites the real ones.
            if (savedTextColors == null) {
                savedTextColors = textColors
            }
            // Opaque white keeps the text colour's alpha from fading the gradient.
            setTextColor(Color.WHITE)
        } else {
            val saved = savedTextColors
            if (saved != null) {
                savedTextColors = null
                setTextColor(saved)
            }
        }
        super.onDraw(canvas)
    }

    /**
     * A factory set here takes precedence over both shaderGenerator and the colours.
     */
    fun setShaderGenerate(generate: ShaderFactory) {
        this.shaderFactory = generate
    }

    interface ShaderFactory {
        fun create(view: GradientTextView): Shader
    }
}

/*
 * Draws outlined text by keeping a second text view, never attached to a parent, that has a
 * stroked paint, and drawing it just before this view's own text. The copy is built from the same
 * attributes and is given the same layout params, measure specs and layout bounds. Only
 * setStrokeText changes the text of both views, so plain setText leaves the outline with its old
 * text. The outline's colour and width come from the strokeColor and strokeWidth attributes, with
 * defaults of black and 4 px.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ui.R

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyle) {
    private val strokeView: TextView = AppCompatTextView(context, attrs, defStyle)

    init {
        strokeView.paint.apply {
            strokeWidth = 4f
            style = Paint.Style.STROKE
        }
        context.theme?.let { theme ->
            attrs?.let {
                // The styled values are read only when attrs is not null.
                context.resources.obtainAttributes(it, R.styleable.StrokeTextView).also {
                    strokeView.setTextColor(it.getColor(R.styleable.StrokeTextView_strokeColor, Color.BLACK))
                    strokeView.paint.run {
                        strokeWidth = it.getDimension(R.styleable.StrokeTextView_strokeWidth, 4.toFloat())
                    }
                    it.recycle()
                }
            }
        }
        // Gravity is copied once at construction, so later gravity changes do not reach the
        // outline.
        strokeView.gravity = gravity
    }

    override fun onDraw(canvas: Canvas) {
        // The outline is drawn first so the filled text sits on top of it.
        strokeView.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(change: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(change, left, top, right, bottom)
        strokeView.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        strokeView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        strokeView.layoutParams = params
    }


    fun setStrokeText(text: CharSequence?) {
        super.setText(text)
        strokeView.text = text
    }
}

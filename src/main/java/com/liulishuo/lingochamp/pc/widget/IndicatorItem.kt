/*
 * A vertical indicator cell with a range label above an image. setRangeText labels the cell by its
 * position in groups of five levels, and setSelect switches text colour and drawable together
 * between selected and unselected looks.
 */
package com.liulishuo.lingochamp.pc.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.appcontext.AppContext
import com.liulishuo.lingochamp.pc.R
import kotlin.math.min

/**
 * The index is kept as a public value; nothing in this class reads it.
 */
class IndicatorItem(context: Context, attributeSet: AttributeSet?, val index: Int) :
    LinearLayout(context, attributeSet) {
    private val imageView = ImageView(context)
    private val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        textView.gravity = Gravity.CENTER
        textView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(textView)
        imageView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        addView(imageView)
    }

    // Each indicator covers five levels; the last one is capped at maxCount.
    fun setRangeText(position: Int, size: Int, maxCount: Int) {
        val text = StringBuilder()
        text.append(AppContext.getString(R.string.pc_indicator_range, "${position * 5 + 1}-"))
        // Only the last cell is capped: with position 2, size 3 and maxCount 13 the start is 2*5+1
        // = 11, the end is min(15, 13) = 13, giving a range of 11-13; earlier cells always end at
        // a multiple of five.
        if (position == size - 1) {
            text.append(min((position + 1) * 5, maxCount))
        } else {
            text.append((position + 1) * 5)
        }

        textView.text = text.toString()
        // Every cell except the last gets a 10-pixel right margin to space it from the next one;
        // setMargins takes pixels, not dp.
        if (position != size - 1) {
            val lp = textView.layoutParams as LayoutParams
            lp.setMargins(0, 0, 10, 0)
        }
    }

    fun setImageSource(@DrawableRes res: Int) {
        imageView.setImageResource(res)
    }

    fun setSelect(isSelected: Boolean) {
        // Selected cells use opaque white text, unselected ones white with partial alpha.
        setTextColor(if (isSelected) Color.WHITE else Color.parseColor("#B2FFFFFF"))
        setImageSource(
            if (isSelected) {
                R.drawable.pc_indicator_selected
            } else {
                R.drawable.pc_indicator_unselected
            }
        )
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }
}

package com.liulishuo.ui.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Applies the given typeface when drawing and measuring text.
 */
class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
  /**
   * Both draw and measure paths get the typeface, so measured widths match drawn text.
   */
  override fun updateDrawState(paint: TextPaint?) {
    paint?.typeface = typeface
  }

  override fun updateMeasureState(textPaint: TextPaint) {
    textPaint.typeface = typeface
  }
}

/*
 * Provides a six-digit numeric entry field. It draws its own cells instead of normal text, and
 * offers a paste popup. The length filter, numeric input type and hidden cursor are set in init.
 * onDraw draws one underline per cell, highlighting those already filled, and centres each
 * character in its cell. The selection is always forced to the end. A long press opens a popup at
 * the last touch x that pastes the first clipboard item. The popup hides itself after 2 seconds,
 * on a new long press, or when the view is detached.
 */
package com.liulishuo.russell.ui

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * [android.widget.EditText] that draws a separate underlined box for each character,
 * and offers pasting from the clipboard on long press.
 */
internal class GridEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatEditText(context, attrs, defStyleAttr) {
  /**
   * Sets the length filter, the number of cells drawn and the size of charWidths all at once.
   */
  private val maxLength = 6
  private val cellGap: Float = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics)
  val underlinePaint: Paint = Paint().apply {
    isAntiAlias = true
    color = ContextCompat.getColor(context, ColorIds.colorAccent)
    strokeCap = Paint.Cap.ROUND
    strokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    style = Paint.Style.STROKE
  }
  /**
   * Copies the stroke settings of underlinePaint. Its colour is the data of the resolved theme
   * attribute DimenIds.spacingSmall, or colorSecondary when that attribute does not resolve.
   */
  val highlightUnderlinePaint: Paint = Paint(underlinePaint).apply {
    color = TypedValue().let { typedValue ->
      context.theme?.resolveAttribute(DimenIds.spacingSmall, typedValue, true)?.takeIf { it }?.let {
        typedValue.data
      }
    } ?: ContextCompat.getColor(context, ColorIds.colorSecondary)
  }
  private val underlineOffset = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

  private val textPaint: Paint = Paint().apply {
    isAntiAlias = true
    textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 26f, resources.displayMetrics)
    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    color = ContextCompat.getColor(context, ColorIds.colorPrimary)
  }

  private var popupWindow: PopupWindow? = null

  private var lastTouchX: Float = 0f

  override fun onDetachedFromWindow() {
    hidePopup()
    super.onDetachedFromWindow()
  }

  /**
   * Holds one width per cell, which relies on the length filter keeping the text to at most
   * maxLength characters.
   */
  private val charWidths = FloatArray(maxLength)
  private val textBounds = Rect()
  override fun onDraw(canvas: Canvas) {
    text?.let { text ->
      val textLength = text.length

      textPaint.getTextWidths(text, 0, textLength, charWidths)
      textPaint.getTextBounds(text.toString(), 0, textLength, textBounds)

      // Example: with a width of 1080 px and a gap of 45 px (15 dp at density 3), each cell is
      // (1080 - 225) / 6 = 142.5 px. Cell 2 then starts at 2 * 187.5 = 375.
      val cellWidth = (measuredWidth - cellGap * (maxLength - 1)) / maxLength
      val baseLine = measuredHeight

      for (i in 0 until maxLength) {
        val cellLeft = i * (cellWidth + cellGap)

        canvas.drawLine(
            cellLeft,
            baseLine - underlineOffset,
            cellLeft + cellWidth,
            baseLine - underlineOffset,
            if (i >= textLength) underlinePaint else highlightUnderlinePaint)
      }

      for (i in 0 until textLength) {
        // The x position centres the glyph within its cell. The y position centres the whole
        // string's bounding box vertically, so every character shares one vertical offset.
        canvas.drawText(text,
            i, i + 1,
            i * (cellWidth + cellGap) + (cellWidth - charWidths[i]) / 2,
            baseLine / 2 - textBounds.exactCenterY(),
            textPaint)
      }
    }
  }

  private val hidePopupTask = Runnable {
    hidePopup()
  }

  private val longClickListener = View.OnLongClickListener {
    // Dismisses any existing popup first, so at most one is ever open.
    hidePopup()
    popupWindow = PopupWindow(context).also { popup ->
      val textView = TextView(context).apply {
        text = "粘贴"
        setBackgroundColor(Color.WHITE)
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics).roundToInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener {
          this@GridEditText.setText(getTextFromClipboard())
          popup.dismiss()
        }
      }
      popup.contentView = textView
      // Offsets the popup to the last touch x and twice the view height upward, placing it above
      // the field.
      popup.showAsDropDown(this, lastTouchX.toInt(), measuredHeight * -2)
    }
    // Returning true consumes the long press.
    postDelayed(hidePopupTask, 2_000)
    true
  }

  private fun hidePopup() {
    // Cancels the pending timed hide so it cannot dismiss a later popup.
    removeCallbacks(hidePopupTask)
    popupWindow?.let { window ->
      window.dismiss()
      popupWindow = null
    }
  }

  private fun getTextFromClipboard() : CharSequence? {
    val clipboardManager = context
        .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // Returns null when there is no clipboard service, no clip, or an empty clip.
    return clipboardManager?.primaryClip?.takeIf {
      it.itemCount >= 1
    }?.getItemAt(0)?.text
  }

  init {
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
    inputType = InputType.TYPE_CLASS_NUMBER
    isFocusable = true
    isFocusableInTouchMode = true
    isCursorVisible = false

    setOnLongClickListener(longClickListener)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Records where the touch happened so the paste popup can be placed there.
    lastTouchX = event.x
    return super.onTouchEvent(event)
  }

  override fun onSelectionChanged(selStart: Int, selEnd: Int) {
    text?.run {
      // Any selection not at the end is moved there. That setSelection call re-enters this method
      // with end positions, and only that call reaches super.
      if (selStart != length || selEnd != length) {
        setSelection(length, length)
        return
      }
    }

    super.onSelectionChanged(selStart, selEnd)
  }
}

/*
 * Dispatches taps inside a TextView to ClickableSpan and ClickableImageSpan objects: a press
 * highlights the span by selecting its range, and a release fires its click. instance offers one
 * lazily created shared object.
 */
package com.liulishuo.center.span

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableMovementMethod : LinkMovementMethod() {

    companion object {
        /**
         * lazy in its default mode initializes under synchronization, so only one instance is
         * created.
         */
        val instance: ClickableMovementMethod by lazy { ClickableMovementMethod() }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates are turned into layout coordinates: for example, x 120 with left
            // padding 20 and scrollX 30 becomes 130.
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            val line: Int = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // getSpans at a single offset returns the spans covering it; ClickableImageSpan is not
            // a ClickableSpan, so it needs its own query, and only the first match of each kind is
            // used.
            val textSpans = buffer.getSpans(off, off, ClickableSpan::class.java)
            val imgSpans = buffer.getSpans(off, off, ClickableImageSpan::class.java)
            // A text span wins when both kinds cover the offset.
            if (textSpans.isNotEmpty()) {
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        Selection.setSelection(buffer, buffer.getSpanStart(textSpans[0]), buffer.getSpanEnd(textSpans[0]))
                    }
                    MotionEvent.ACTION_UP -> {
                        textSpans[0].onClick(widget)
                    }
                }
                return true
            } else if (imgSpans.isNotEmpty()) {
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        Selection.setSelection(buffer, buffer.getSpanStart(imgSpans[0]), buffer.getSpanEnd(imgSpans[0]))
                    }
                    MotionEvent.ACTION_UP -> {
                        imgSpans[0].performClick(widget)
                    }
                }
                return true
            } else {
                // Touching plain text clears any highlight and still returns false.
                Selection.removeSelection(buffer)
            }
        }
        // Events other than down and up, and touches that hit no span, return false without
        // calling the superclass, so LinkMovementMethod's own handling never runs.
        return false
    }

}

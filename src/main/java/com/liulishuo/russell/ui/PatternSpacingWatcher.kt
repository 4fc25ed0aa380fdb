/*
 * Spaces out groups of characters in editable text without inserting any characters. After every
 * edit, afterTextChanged moves PlaceholderSpan markers onto the grouping positions, and each span
 * reports its character as wider than measured by padding. The other two TextWatcher callbacks do
 * nothing.
 */
package com.liulishuo.russell.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

// Widens the character at offset - 1 and every interval characters after it by padding.
class PatternSpacingWatcher(
    private val padding: Int,
    private val offset: Int,
    private val interval: Int
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) {
            return
        }

        // Existing spans are reused in the order getSpans returns them, so edits do not create new
        // spans. Any spans left over are removed at the end.
        val spans = editable.getSpans(0, editable.length, PlaceholderSpan::class.java)
        var lastUsed = -1
        // With offset 3, interval 4 and length 11, lastIndex is (11 - 3) / 4 = 2, so positions 2,
        // 6 and 10 get spans. A length below offset is clamped to index 0.
        val lastIndex = (editable.length - offset).coerceAtLeast(0) / interval
        for (index in 0..lastIndex) {
            val position = offset + index * interval - 1
            // With offset 0, the first position is -1 and is skipped.
            if (position < 0) {
                continue
            }
            if (position >= editable.length) {
                break
            }

            editable.setSpan(
                spans.getOrNull(lastUsed + 1) ?: PlaceholderSpan(padding),
                position, position + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            lastUsed += 1
        }

        // Drops the spans that were not reused, for example after deletions leave fewer positions.
        spans.drop(lastUsed + 1).forEach {
            editable.removeSpan(it)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    class PlaceholderSpan(
        private val extraWidth: Int
    ) : ReplacementSpan() {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // Draw paints the glyphs at x unchanged, so the added extraWidth shows as blank space
            // after the character.
            return paint.measureText(text, start, end).roundToInt() + extraWidth
        }
    }
}

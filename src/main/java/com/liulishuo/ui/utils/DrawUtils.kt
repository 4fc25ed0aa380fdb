/*
 * Drawing and resource helpers for custom views: centring text on a canvas, resolving color and
 * dimension resources through the app context, picking a color by score band, and replacing a
 * color's alpha. The centring helper reuses one shared Rect on every call, so calls from more than
 * one thread would overwrite each other's bounds.
 */
package com.liulishuo.ui.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import app.appcontext.AppContext
import app.res.ColorRes2

object DrawUtils {
    private val BOUNDS = Rect()

    fun drawCenteredText(
        canvas: Canvas,
        paint: Paint,
        text: String,
        centerX: Float,
        centerY: Float
    ) {
        // update the text paint object
        paint.textAlign = Paint.Align.LEFT
        // Text bounds are measured from the drawing origin at the baseline, so subtracting their
        // exact centre from the target point puts the glyphs' visual centre there; LEFT alignment
        // keeps that origin at the text's left edge.
        paint.getTextBounds(text, 0, text.length, BOUNDS)
        canvas.drawText(
            text,
            centerX - BOUNDS.exactCenterX(),
            centerY - BOUNDS.exactCenterY(),
            paint)
    }

    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(AppContext.getContext(), id)
    }

    fun getDimension(@DimenRes id: Int): Int {
        return AppContext.getDimensionPixelSize(id)
    }

    fun getScoreColor(score: Int): Int {
        // 85 maps to the high color and 70 to medium; 60 and below, negatives and anything above
        // 100 all fall to the low color.
        return when (score) {
            in 80..100 -> getColor(ColorRes2.score_high)
            in 61..79 -> getColor(ColorRes2.score_medium)
            else -> getColor(ColorRes2.score_low)
        }
    }

    fun withAlpha(@ColorInt color: Int, @IntRange(from = 0, to = 255) alpha: Int): Int {
        // Keeps the RGB bits and puts alpha in the top byte, e.g. 0xFF336699 with alpha 128
        // becomes 0x80336699.
        return (color and 0xFFFFFF) or (alpha shl 24)
    }
}

/*
 * Draws a circular countdown: a filled disc, an inner ring, and a pie wedge that grows clockwise
 * from 12 o'clock as time elapses. setProgress stores the total and remaining times and triggers a
 * redraw. onSizeChanged works out the centre, radius and wedge bounds that onDraw later uses.
 */
package com.liulishuo.lingochamp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.dpToPx
import app.center.Colors

class CircleCountDownView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private var centerX = 0f

    private var centerY = 0f

    private var radius = 0f

    private val progressColor = ContextCompat.getColor(context, Colors.countdown_progress)

    /**
     * Uses the same color resource as ringColor, so a finished countdown fills the disc in the
     * ring color.
     */
    private val finishedColor = ContextCompat.getColor(context, Colors.countdown_ring)

    private val ringColor = ContextCompat.getColor(context, Colors.countdown_ring)

    /**
     * This is the divisor for the wedge sweep. The default of 100 keeps the sweep defined before
     * setProgress is first called.
     */
    private var totalTime = 100L

    private var remainingTime = 0L

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    private val gap = 2.dpToPx

    private val ringWidth = 2.dpToPx

    private val arcBounds = RectF()

    init {
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = progressColor
        circlePaint.strokeWidth = gap.toFloat()

        ringPaint.style = Paint.Style.STROKE
        ringPaint.color = ringColor
        ringPaint.strokeWidth = ringWidth.toFloat()

        arcPaint.style = Paint.Style.FILL
        arcPaint.color = ringColor
    }

    fun setProgress(totalTime: Long, remainingTime: Long) {
        this.totalTime = totalTime
        this.remainingTime = remainingTime
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Only an exact 0 counts as finished. Any other value, including a negative one, keeps the
        // progress color.
        if (remainingTime == 0L) {
            circlePaint.color = finishedColor
            canvas?.drawCircle(centerX, centerY, radius, circlePaint)
        } else {
            circlePaint.color = progressColor
            canvas?.drawCircle(centerX, centerY, radius, circlePaint)
        }
        // ringWidth / 2 is integer division. For a 40px square with gap and ringWidth both 2px,
        // the radius is 20 - 2 - 1 = 17, so the 2px stroke covers 16 to 18px.
        canvas?.drawCircle(centerX, centerY, radius - gap - ringWidth / 2, ringPaint)
        // The sweep is the elapsed fraction of a full turn: total 10000 with 2500 remaining gives
        // 270 degrees. useCenter = true draws a pie wedge, not an open arc.
        canvas?.drawArc(arcBounds, -90f, 360f * (totalTime - remainingTime) / totalTime, true, arcPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        val circleW = w - paddingLeft - paddingRight
        val circleH = h - paddingTop - paddingBottom
        centerX = paddingLeft + circleW / 2f
        centerY = paddingTop + circleH / 2f
        // Uses the smaller side, so the circle fits inside the padded area of a non-square view.
        radius = (if (circleW > circleH) circleH else circleW) / 2f
        // Insets the wedge bounds by gap plus half the ring width on every side, the same inset as
        // the ring radius, so the wedge lines up with the ring.
        arcBounds.set(
            centerX - radius + gap + ringWidth / 2,
            centerY - radius + gap + ringWidth / 2,
            centerX + radius - gap - ringWidth / 2,
            centerY + radius - gap - ringWidth / 2
        )
    }
}

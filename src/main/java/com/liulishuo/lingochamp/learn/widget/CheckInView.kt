/*
 * Draws a circular check-in indicator. An inactive ring carries an active arc that grows with
 * elapsedTime against durationMs, with a filled dot in the centre; once that time is reached the
 * ring becomes a pulsing disc, and when completed a single filled disc replaces everything. One
 * Paint is shared by every drawing step, so each step sets its color and style before it draws.
 * onMeasure must run before drawing, because it sets the centre, arc bounds and pulse range that
 * onDraw reads.
 */
package com.liulishuo.lingochamp.learn.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import common.ColorIds
import app.common2.LearningLogger
import app.course.data.StudySettings
import app.util2.intDpToPxFloat
import com.liulishuo.ui.utils.DrawUtils
import kotlin.math.min

class CheckInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Resolved once when the class loads and shared by all instances.
     */
    companion object {
        private val activeColor = DrawUtils.getColor(ColorIds.check_in_active)
        private val inactiveColor = DrawUtils.getColor(ColorIds.check_in_inactive)
    }

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var width = 0F
    private var height = 0F
    private var centerX = 0F
    private var centerY = 0F
    private var radius = intDpToPxFloat(42)
    private var circleBounds = RectF()
    private var strokeWidth = intDpToPxFloat(4)
    private var arcBounds = RectF()
    private var startAngle = -90F
    private var elapsedTime = 0L
    private var durationMs = StudySettings.DEFAULT_GOAL

    private var completed = false
    private var startTime = System.currentTimeMillis()
    private var pulseRange = 0F
    private val frameDelay = 16L

    init {
        paint.color = activeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
    }

    private fun drawIndicator(canvas: Canvas?) {
        if (canvas == null) return
        // Completed draws only one disc of radius width / 2, which spans the view's full width.
        if (completed) {
            paint.color = activeColor
            paint.style = Paint.Style.FILL
            canvas.drawCircle(centerX, centerY, width / 2, paint)
        } else {
            // 正常情况
            if (elapsedTime < durationMs) {
                // 绘制底层圆环
                paint.color = inactiveColor
                paint.style = Paint.Style.STROKE
                canvas.drawArc(arcBounds, startAngle, 360F, false, paint)
                // 绘制进度环
                paint.color = activeColor
                // Long integer math truncates the sweep to whole degrees before min caps it at
                // 360; for example, elapsedTime 30000 with durationMs 120000 sweeps 90 degrees.
                canvas.drawArc(
                    arcBounds,
                    startAngle,
                    min(360F, elapsedTime.times(360).div(durationMs).toFloat()),
                    false,
                    paint
                )
            } else {
                paint.color = inactiveColor
                paint.style = Paint.Style.FILL
                // The disc grows from radius to radius + pulseRange over each 1000ms cycle and
                // then snaps back; 250ms into a cycle with pulseRange 40 adds 10.
                val radiusAdd: Float =
                    ((System.currentTimeMillis() - startTime) % 1000).toFloat() / 1000f * pulseRange
                canvas.drawCircle(centerX, centerY, radius + radiusAdd, paint)
                // Asking for the next frame about 16ms later keeps the pulse animating for as long
                // as this branch is drawn.
                postInvalidateDelayed(frameDelay)
            }

            // 中心圆点
            paint.color = activeColor
            paint.style = Paint.Style.FILL
            // The dot is drawn last so it sits on top of the ring or the pulse disc.
            canvas.drawCircle(centerX, centerY, radius, paint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawIndicator(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width = measuredWidth.toFloat()
        height = measuredHeight.toFloat()
        centerX = width / 2
        centerY = height / 2
        circleBounds.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
        // Insetting by half the stroke width keeps the whole ring stroke inside the view.
        arcBounds.set(
            strokeWidth / 2,
            strokeWidth / 2,
            width - strokeWidth / 2,
            height - strokeWidth / 2
        )
        // The gap between the dot and the view edge; a 164px-wide view with a 42px radius gives
        // 40px.
        pulseRange = width / 2 - radius
        LearningLogger.logDebug("CheckInView", "width:" + width + ", height:" + height)
    }
}

/*
 * Draws a semicircular gauge across the top of the view: an upper-half track arc, with a progress
 * arc over it whose sweep is progress times 180 degrees. Both paints are 4dp round-capped strokes,
 * and their colors are resolved once in the companion and shared by every instance.
 */
package com.liulishuo.lingochamp.learn.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import common.ColorIds
import app.util2.intDpToPxFloat
import com.liulishuo.ui.utils.DrawUtils

class CheckInNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var centerX = 0
    private var trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var radius = intDpToPxFloat(102)
    private var progress = 0F

    init {
        trackPaint.color = trackColor
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = intDpToPxFloat(4)
        trackPaint.strokeCap = Paint.Cap.ROUND

        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = intDpToPxFloat(4)
        progressPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        centerX = width / 2
        val centerY = height / 2
        // The arc's box is a square of side 2 * radius, centred horizontally and fixed 10px from
        // the top; for example, width 400px with radius 102px gives left 98, right 302, top 10 and
        // bottom 214.
        val rect = RectF()
        rect.left = centerX - radius
        rect.top = 10F
        rect.right = centerX - radius + 2 * radius
        rect.bottom = 10F + 2 * radius
        // Starting at -180 degrees (the left edge) and sweeping 180 clockwise covers the upper
        // half; progress 0.5 sweeps 90 degrees and ends at the top.
        canvas.drawArc(rect, -180F, 180F, false, trackPaint)
        canvas.drawArc(rect, -180F, progress * 180, false, progressPaint)
    }

    companion object {

        private val trackColor = DrawUtils.getColor(ColorIds.check_in_track)
        private val progressColor = DrawUtils.getColor(ColorIds.check_in_progress)
    }
}

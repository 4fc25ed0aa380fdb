package com.liulishuo.lingochamp.exercise.base.ui.view.record

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import animation.SpringViews
import app.recorder.Switchable
import com.facebook.rebound.SpringSystem

/**
 * The round record button: a filled circle, red while it can be tapped and grey while disabled,
 * that pops in and fades out.
 */
open class CircleRecordView(context: Context, attrs: AttributeSet?) : View(context, attrs), Switchable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = if (isEnabled) Color.parseColor("#F5455F") else Color.parseColor("#B8BEC8")
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        invalidate()
    }

    fun showAnimated(springSystem: SpringSystem) {
        visibility = View.VISIBLE
        SpringViews.popIn(this, springSystem, null)
    }

    fun hideAnimated(springSystem: SpringSystem) {
        SpringViews.fadeOutWithAction(this, springSystem) { visibility = View.INVISIBLE }
    }

    override fun disable() {
        isEnabled = false
    }

    override fun enable() {
        isEnabled = true
    }
}

/*
 * An ImageSpan that hands its click to a listener and draws its drawable at a position derived
 * from the surrounding font, while keeping the line's font metrics unchanged.
 * ClickableMovementMethod finds it at a touch offset and calls performClick.
 */
package com.liulishuo.center.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.lang.ref.WeakReference

class ClickableImageSpan(
    drawable: Drawable,
    alignment: Int,
    private val clickListener: View.OnClickListener
) : ImageSpan(drawable, alignment) {

    private var drawableRef: WeakReference<Drawable>? = null

    /**
     * Re-reads drawable and wraps it again whenever the weak reference is empty or cleared; draw
     * and getSize apply !! to the result.
     */
    private val drawableCached: Drawable? get() {
        drawableRef?.get()?.let { return it }
        drawableRef = WeakReference(drawable)
        return drawableRef?.get()
    }

    @SensorsDataInstrumented
    fun performClick(view: View) {
        clickListener.onClick(view)
        // The listener runs before the click is reported to the tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b: Drawable = drawableCached!!
        canvas.save()

        // Example: bottom 100, bounds.bottom 50, intrinsicHeight 50, ascent -30 and descent 10
        // give 50 + (50 - 10 - 30) / 2 = 55; integer division drops any half pixel.
        val transY = bottom - b.bounds.bottom +
            (b.intrinsicHeight - paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent) / 2
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        // restore undoes the save, so the translation does not affect later drawing on this
        // canvas.
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val d: Drawable = drawableCached!!
        val rect = d.bounds

        // Copying the paint's metrics keeps the line height that of the text rather than the
        // image; the returned width is the bounds' right edge.
        fm?.let {
            val fmPaint = paint.fontMetricsInt
            fm.ascent = fmPaint.ascent
            fm.descent = fmPaint.descent
            fm.top = fmPaint.top
            fm.bottom = fmPaint.bottom
        }

        return rect.right
    }
}

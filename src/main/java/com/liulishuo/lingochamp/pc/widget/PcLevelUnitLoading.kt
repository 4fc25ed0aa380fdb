/*
 * Draws a background bitmap scaled to the view width and places five numbered circular markers at
 * fixed spots on it. onMeasure fixes the height from the bitmap's aspect ratio, derives scale and
 * measures each child as a square. onSizeChanged then turns the design coordinates into
 * pointPositions. onLayout uses those positions to center each child, and dispatchDraw uses them
 * to draw DST_OUT circles in an offscreen layer. The background is painted first and the children
 * last, so the markers sit on top.
 */
package com.liulishuo.lingochamp.pc.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import center.CenterDrawables
import app.center.FontNameRes
import app.util2.BitmapHelper
import app.util2.dpToPx
import app.util2.intDpToPxFloat
import com.liulishuo.brick.util.TypefaceCache

class PcLevelUnitLoading @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Holds the five markers in order; marker i is labeled i+1 and placed at pointPositions pair
     * i.
     */
    private val starPoints = ArrayList<StarPointView>()

    /**
     * Flat x,y pairs for five points: x at index 2i, y at 2i+1, in view pixels.
     */
    private val pointPositions = IntArray(10)
    private var scale = 1f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private val starBackground = resources.getDrawable(CenterDrawables.pc_level_unit_loading_bg) as BitmapDrawable

    init {
        setWillNotDraw(false)

        for (i in 1..5) {
            val instance = StarPointView(context)
            instance.setText(i.toString())
            addView(instance)
            starPoints.add(instance)
        }

        paint.color = Color.WHITE
        paint.strokeCap = Paint.Cap.ROUND
    }

    private fun updatePointPositions() {
        // Coordinates are in a 352-unit design width; rate*scale reduces to measuredWidth/352, so
        // in a 704-px-wide view marker 0 lands at (160, 604).
        val rate = starBackground.intrinsicWidth / 352f
        pointPositions[0 * 2] = (80f * rate * scale).toInt()
        pointPositions[0 * 2 + 1] = (302f * rate * scale).toInt()

        pointPositions[1 * 2] = (24f * rate * scale).toInt()
        pointPositions[1 * 2 + 1] = (120f * rate * scale).toInt()

        pointPositions[2 * 2] = (176f * rate * scale).toInt()
        pointPositions[2 * 2 + 1] = (24f * rate * scale).toInt()

        pointPositions[3 * 2] = (328f * rate * scale).toInt()
        pointPositions[3 * 2 + 1] = (120f * rate * scale).toInt()

        pointPositions[4 * 2] = (272f * rate * scale).toInt()
        pointPositions[4 * 2 + 1] = (302f * rate * scale).toInt()
    }

    override fun dispatchDraw(canvas: Canvas) {
        starBackground.draw(canvas)

        // The layer is bounded by the measured size and restored before the children are drawn, so
        // the DST_OUT circles act only inside it.
        val offStackLayer = canvas.saveLayer(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        val strokeWidth = paint.strokeWidth
        paint.xfermode = clearXfermode
        paintPoints(canvas, strokeWidth)
        canvas.restoreToCount(offStackLayer)

        super.dispatchDraw(canvas)
    }

    private fun paintPoints(canvas: Canvas, strokeWidth: Float) {
        for (i in 0 until 5) {
            canvas.drawCircle(pointPositions[i * 2].toFloat(), pointPositions[i * 2 + 1].toFloat(), strokeWidth, paint)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        starPoints.forEachIndexed { index, it ->
            val cx = pointPositions[index * 2]
            val cy = pointPositions[index * 2 + 1]
            // Each child is centered on its point using its measured size; pointPositions is
            // already filled because onSizeChanged runs before onLayout when the frame changes.
            it.layout(cx - it.measuredWidth / 2, cy - it.measuredHeight / 2,
                    cx + it.measuredWidth / 2, cy + it.measuredHeight / 2)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val adjustWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Only the width spec is used; the height keeps the bitmap aspect ratio with integer
        // division, e.g. a 352x330 bitmap at width 704 gives 660.
        val adjustHeight = starBackground.intrinsicHeight * adjustWidth / starBackground.intrinsicWidth
        setMeasuredDimension(adjustWidth, adjustHeight)

        scale = measuredWidth * 1f / starBackground.intrinsicWidth
        starBackground.setBounds(0, 0, measuredWidth, measuredHeight)

        // Text and marker sizes follow scale: at scale 2 markers are 96dp squares with 24sp text.
        val textSize = BitmapHelper.spToPx(context, 12 * scale)
        val size = BitmapHelper.dpToPxInt(context, 48 * scale)
        starPoints.forEach {
            it.setTextSize(textSize)
            val measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            it.measure(measureSpec, measureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePointPositions()
    }

    /**
     * Draws one marker: an optional ripple, a translucent ring, a filled inner disc, and the label
     * cut out of the disc so that what lies beneath shows through.
     */
    private class StarPointView(context: Context) : View(context) {

        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        private val bounds = RectF()
        private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        private var text: String? = null
        private var ringColor = Color.parseColor("#30ffffff")

        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        init {
            textPaint.style = Paint.Style.FILL
            textPaint.typeface = TypefaceCache.loadTypeface(
                resources.getString(FontNameRes.font_name),
                context
            )

            textPaint.textAlign = Paint.Align.CENTER
        }

        fun setText(value:String) {
            text = value
            invalidate()
        }

        fun setTextSize(size: Int) {
            textPaint.textSize = size.toFloat()
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            // Reading isRunning creates the lazy animator on the first draw; the ripple is drawn
            // only while it runs, beneath the saved layer.
            if (rippleAnimator.isRunning) {
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), rippleRadius, fillPaint)
            }

            val off = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)

            // textPaint is shared by the ring, disc and label, so its style, stroke width and
            // color are reset on every draw.
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = intDpToPxFloat(5)
            textPaint.color = ringColor
            // The ring is a 5dp stroke whose radius is pulled in by 4dp from half the height.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.height() / 2f - intDpToPxFloat(4), textPaint)

            textPaint.style = Paint.Style.FILL
            textPaint.color = Color.WHITE
            val space = (bounds.width() * 0.17f).toInt()
            // The disc is inset by 17% of the width on each side, e.g. 96 px wide leaves a 64-px
            // disc; the inverse inset below restores bounds for the label and the next draw.
            bounds.inset(space.toFloat(), space.toFloat())
            canvas.drawOval(bounds, textPaint)
            bounds.inset(-space.toFloat(), -space.toFloat())

            if (!TextUtils.isEmpty(text)) {
                // The text is cut out of the filled circle
                textPaint.xfermode = clearXfermode
                val fontMetricsInt = textPaint.fontMetrics
                // Centers the text box vertically: baseline = half height + half the font height -
                // bottom.
                val baseline = bounds.height() / 2f + (fontMetricsInt.bottom - fontMetricsInt.top) / 2f - fontMetricsInt.bottom
                canvas.drawText(text!!, bounds.width() / 2f, baseline, textPaint)
                textPaint.xfermode = null
                canvas.restoreToCount(off)
            }
        }

        private var rippleRadius = 0f
        private val rippleAnimator by lazy {
            ObjectAnimator.ofFloat(0f, 1f).apply {
                duration = 600
                addUpdateListener {
                    val value = it.animatedValue as Float
                    // Over 600 ms the ripple grows from a 20dp to a 50dp radius while its alpha
                    // falls from 51 to 0.
                    rippleRadius = 20.dpToPx + value * 30.dpToPx
                    fillPaint.alpha = ((1f - value) * 0.20f * 0xff).toInt()
                    invalidate()
                }
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            bounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        }
    }
}

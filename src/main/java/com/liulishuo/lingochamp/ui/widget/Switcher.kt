/*
 * Draws a toggle switch: a rounded track filled and stroked in on or off colours, and a round knob
 * with an optional icon that slides between the two ends. A click flips the state through
 * setChecked. That starts a ValueAnimator whose update listener blends the track colours and moves
 * thumbOffset, the knob's x shift, between 0 and width - height. onDraw reads these fields on
 * every frame. onSizeChanged puts the knob at the matching end when no animation is running.
 */
package com.liulishuo.lingochamp.ui.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.center.R

class Switcher @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val colorEvaluator by lazy { ColorEvaluator() }
    private var checked = false

    private var offStrokeColor = Color.parseColor("#E0E4EB")
    private var onStrokeColor = Color.parseColor("#0BCDAD")
    private var trackStrokeWidth = 6f
    private var offFillColor = Color.parseColor("#DFE3EA")
    private var onFillColor = Color.parseColor("#0BCDAD")
    private var trackInset = 4f
    private var knobColor = Color.WHITE
    private var knobInset = 6f

    /**
     * The knob's horizontal shift in px: 0 when off, width - height when on.
     */
    private var thumbOffset = 0

    private var animator: ValueAnimator? = null

    private var onDrawable: Drawable? = null
    private var offDrawable: Drawable? = null

    private val trackRect = RectF()
    private val trackStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val trackFillPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val outerRect = RectF()

    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val knobRect = RectF()

    /**
     * Invoked once per actual state change, as the animation starts rather than when it ends.
     */
    var onToggleChangeListener: ((Boolean) -> Unit)? = null

    init {
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.Switcher).apply {
                checked = getBoolean(R.styleable.Switcher_switchChecked, false)
                offStrokeColor = getColor(R.styleable.Switcher_strokeOffColor, offStrokeColor)
                onStrokeColor = getColor(R.styleable.Switcher_strokeOnColor, onStrokeColor)
                trackStrokeWidth = getDimension(R.styleable.Switcher_strokeWidth, trackStrokeWidth)
                onFillColor = getColor(R.styleable.Switcher_fillOnColor, onFillColor)
                offFillColor = getColor(R.styleable.Switcher_fillOffColor, offFillColor)
                trackInset = getDimension(R.styleable.Switcher_inset, trackInset)
                knobColor = getColor(R.styleable.Switcher_knobColor, knobColor)
                knobInset = getDimension(R.styleable.Switcher_knobInset, knobInset)
                onDrawable = getDrawable(R.styleable.Switcher_thumbOnDrawable)
                offDrawable = getDrawable(R.styleable.Switcher_thumbOffDrawable)
            }.recycle()
        }
        // The starting colours come straight from the attribute state; only later changes are
        // animated.
        trackStrokePaint.color = if (checked) onStrokeColor else offStrokeColor
        trackStrokePaint.strokeWidth = trackStrokeWidth
        trackStrokePaint.style = Paint.Style.STROKE
        trackFillPaint.color = if (checked) onFillColor else offFillColor
        trackFillPaint.strokeWidth = 0f
        trackFillPaint.style = Paint.Style.FILL
        knobPaint.color = knobColor
        knobPaint.style = Paint.Style.FILL
        setOnClickListener {
            toggle()
        }
        setChecked(checked, 0L)
    }

    private fun toggle() {
        setChecked(!checked)
    }

    private val toCheckedAnimatorListener = ValueAnimator.AnimatorUpdateListener { animator ->
        val fraction = animator.animatedFraction
        trackFillPaint.color = colorEvaluator.evaluateColor(fraction, offFillColor, onFillColor)
        trackStrokePaint.color =
                colorEvaluator.evaluateColor(fraction, offStrokeColor, onStrokeColor)
        // fraction runs from 0 to 1; e.g. a 100 by 50 view at fraction 0.5 gives 25, halfway along
        // its 50 px of travel. width and height are read on every frame, so the travel follows the
        // view's current size.
        thumbOffset = (fraction * (width - height)).toInt()
        invalidate()
    }

    private val toUncheckedAnimatorListener = ValueAnimator.AnimatorUpdateListener { animator ->
        val fraction = animator.animatedFraction
        trackFillPaint.color = colorEvaluator.evaluateColor(fraction, onFillColor, offFillColor)
        trackStrokePaint.color =
                colorEvaluator.evaluateColor(fraction, onStrokeColor, offStrokeColor)
        // This mirrors the listener above: 1 - fraction moves the knob from width - height back to
        // 0.
        thumbOffset = ((1 - fraction) * (width - height)).toInt()
        invalidate()
    }

    /**
     * Returns early when the state is unchanged, so neither the animator nor
     * onToggleChangeListener runs for a repeated value. A running animation is cancelled, and the
     * new one always plays the full 0 to 1 range from the opposite end.
     */
    fun setChecked(checked: Boolean, animDuration: Long = 150L){
        if (this.checked == checked) return
        val listener = if (checked) toCheckedAnimatorListener else toUncheckedAnimatorListener
        animator?.cancel()
        animator = ValueAnimator().apply {
            duration = animDuration
            setFloatValues(0f, 1f)
            addUpdateListener(listener)
            start()
        }
        // The listeners never read checked, but onDraw uses it to choose the icon, so the icon
        // switches at once while the knob is still moving.
        this.checked = checked
        onToggleChangeListener?.invoke(checked)
    }

    fun resetToUnchecked() {
        setChecked(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // draw track
        outerRect.set(0f, 0f, width.toFloat(), height.toFloat())
        outerRect.inset(trackInset, trackInset)
        trackRect.set(outerRect)
        // The corner radius is outerRect's centerY, which is half the view's height.
        canvas.drawRoundRect(
                outerRect, outerRect.centerY(), outerRect.centerY(), trackFillPaint
        )
        canvas.drawRoundRect(
                outerRect, outerRect.centerY(), outerRect.centerY(), trackStrokePaint
        )
        // draw knob
        knobRect.set(0f, 0f, height.toFloat(), height.toFloat())
        // knobRect starts as a height-by-height square at the left, is shifted by thumbOffset,
        // then shrinks by knobInset plus trackInset on each side; e.g. height 50, knobInset 6 and
        // trackInset 4 at offset 0 give 10 to 40 on both axes.
        knobRect.offset(thumbOffset.toFloat(), 0f)
        knobRect.inset(knobInset, knobInset)
        knobRect.inset(trackInset, trackInset)
        canvas.drawRoundRect(
                knobRect, knobRect.centerY(), knobRect.centerY(), knobPaint
        )
        val iconDrawable = if (checked) onDrawable else offDrawable
        iconDrawable?.let {
            // The icon fills the knob's bounds and is drawn over it.
            it.setBounds(
                knobRect.left.toInt(), knobRect.top.toInt(),
                knobRect.right.toInt(), knobRect.bottom.toInt()
            )
            it.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Sets the resting position for the new size; during an animation the listeners already
        // recompute it from width and height on each frame.
        if (animator?.isRunning != true) thumbOffset = if (checked) w - h else 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        outerRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        outerRect.inset(trackInset, trackInset)
        trackRect.set(outerRect)
    }

    /**
     * ArgbEvaluator.evaluate returns an Object, so this casts the result to the packed colour Int.
     */
    private class ColorEvaluator : ArgbEvaluator() {
        fun evaluateColor(fraction: Float, start: Int, end: Int) =
            super.evaluate(fraction, start, end) as Int
    }
}

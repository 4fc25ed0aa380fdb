/*
 * Draws a loading spinner of short round-capped lines ("petals") spread evenly around the view's
 * center, with their opacity stepping in a cycle so the bright petal appears to travel around the
 * ring. On attach, a ValueAnimator counts down from mPetalCount to 1 once per second, forever,
 * storing each value in animatedStep and redrawing. onDraw then gives each petal an alpha from its
 * index plus that step and rotates the canvas one slot before drawing the next. XML attributes set
 * the petal color, length, width and count. Measuring prefers circleSize, plus room for the
 * circular background when it is on, and onSizeChanged records the center that the rotation turns
 * around.
 */
package com.liulishuo.ui.dialog.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.annotation.AttrRes
import androidx.core.view.ViewCompat
import app.util2.BitmapHelper
import app.res.AttrIds

/**
 * Opaque white in ARGB, used when the XML gives no petal color.
 */
private const val PETAL_COLOR = 0xFFFFFFFF.toInt()

/**
 * Converted from dp to pixels once, when the file's top-level values are initialized.
 */
private val DEFAULT_PETAL_LENGTH = BitmapHelper.dpToPxRounded(3.83f)

private val DEFAULT_PETAL_WIDTH = BitmapHelper.dpToPxRounded(2.77f)

class IOSLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {
    // When true, onDraw moves the petals inward by circleInset and measureSize adds room for it.
    // Assigning the field directly changes only that layout math; setOvalWithShadow(true) also
    // installs the background and elevation.
    var mWithCircleBg = false

    // Created by initPaint, then reused and mutated: onDraw overwrites its alpha for each petal.
    private var paint: Paint? = null

    var mPetalColor: Int = 0xFFFFFFFF.toInt()
        set(value) {
            field = value
            // Only the color setter rebuilds the paint, so a later change to mPetalWidth reaches
            // the stroke only on the next initPaint call.
            initPaint()
        }

    /**
     * Get or set the length of a petal.
     * Wisely adjust it to get the best view.
     */
    var mPetalLength: Float = DEFAULT_PETAL_LENGTH

    /**
     * Get or set the width of a petal.
     * Wisely adjust it to get the best view.
     */
    var mPetalWidth: Float = DEFAULT_PETAL_WIDTH

    /**
     * Get or set the quantity of petals you want.
     * Wisely adjust it to get the best view.
     */
    var mPetalCount: Int = 8

    // Built in onAttachedToWindow, so onDetachedFromWindow must not run before an attach, or
    // reading it throws UninitializedPropertyAccessException.
    private lateinit var mAnimator: ValueAnimator

    // Runs from mPetalCount down to 1 while animating.
    private var animatedStep: Int = 1

    // Rotation pivot, set in onSizeChanged and 0 until then.
    private var centerX: Float = 0f

    private var centerY: Float = 0f

    // Receives the view's own start and end animation callbacks.
    private var animationListener: Animation.AnimationListener? = null

    fun setAnimationListener(listener: Animation.AnimationListener?) {
        animationListener = listener
    }

    init {
        attrs?.let { readAttributes(getContext(), it) }
        setOvalWithShadow(mWithCircleBg)
        initPaint()
    }

    private fun initPaint() {
        paint = (paint ?: Paint()).apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = mPetalColor
            strokeWidth = mPetalWidth
        }
    }

    override fun onAnimationEnd() {
        super.onAnimationEnd()
        // getAnimation() may be null here, and that null is passed straight to the listener.
        animationListener?.onAnimationEnd(animation)
    }

    override fun onAnimationStart() {
        super.onAnimationStart()
        animationListener?.onAnimationStart(animation)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh animator is built on each attach, so a petal count changed while detached takes
        // effect on the next attach.
        mAnimator = ValueAnimator.ofInt(mPetalCount, 1).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                animatedStep = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        mAnimator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // With 8 petals at step 8: i=0 gives (0+1+8)%8=1, so alpha 31; i=6 gives 7, so alpha 223;
        // i=7 gives 0, fully clear. When the step drops to 7, the brightest index moves from 6 to
        // 7.
        for (i in 0 until mPetalCount) {
            // each petal's alpha follows its offset from the current animated step
            paint?.alpha = (i + 1 + animatedStep) % mPetalCount * 255 / mPetalCount
            // The line is vertical at centerX near the top edge. Half the stroke width plus 1px
            // keeps the round cap inside the view, since the cap extends past the endpoint.
            val startY = (if (mWithCircleBg) circleInset else 0f) + (mPetalWidth / 2 + 1)
            val endY = (if (mWithCircleBg) circleInset else 0f) + (mPetalLength + mPetalWidth / 2 + 1)
            canvas.drawLine(
                centerX,
                startY,
                centerX,
                endY,
                paint!!
            )
            // Rotations add up; after all petals the total is 360°, so the canvas ends in its
            // starting orientation.
            canvas.rotate((360f / mPetalCount), centerX, centerY)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measureSize(widthMeasureSpec)
        val height = measureSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    private fun measureSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)
        if (mode != MeasureSpec.EXACTLY) {
            // With the background on, this is 22dp + 2×4dp = 30dp, in pixels.
            val valuePreferred = circleSize.toInt() + if (mWithCircleBg) circleInset.toInt() * 2 else 0
            size = when(mode) {
                // AT_MOST caps the preferred size at the parent's limit; UNSPECIFIED takes it as
                // is.
                MeasureSpec.AT_MOST -> valuePreferred.coerceAtMost(size)
                else -> valuePreferred
            }
        }
        return size
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = measuredWidth / 2f
        centerY = measuredHeight / 2f
    }

    fun setOvalWithShadow(enabled: Boolean) {
        mWithCircleBg = enabled
        // Passing false returns early, so a background or elevation installed earlier stays in
        // place.
        if (!enabled) return

        val bg = ShapeDrawable(OvalShape())
        ViewCompat.setElevation(this, 4 * resources.displayMetrics.density)
        bg.paint.color = 0xFFFAFAFA.toInt()
        background = bg
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        // Assigning mPetalColor runs initPaint, and the TypedArray is recycled only after all four
        // reads.
        context.obtainStyledAttributes(attrs, AttrIds.iosLoadingView).apply {
            mPetalColor = getColor(AttrIds.iosLoadingViewPetalColor, PETAL_COLOR)
            mPetalLength = getDimension(AttrIds.iosLoadingViewPetalLength, DEFAULT_PETAL_LENGTH)
            mPetalWidth = getDimension(AttrIds.iosLoadingViewPetalWidth, DEFAULT_PETAL_WIDTH)
            mPetalCount = getInteger(AttrIds.iosLoadingViewPetalCount, 8)
            recycle()
        }
    }

    companion object {
        /**
         * Pixel sizes shared by every instance.
         */
        private val circleSize = BitmapHelper.dpToPxRounded(22f)
        private val circleInset = BitmapHelper.dpToPxRounded(4f)
    }
}

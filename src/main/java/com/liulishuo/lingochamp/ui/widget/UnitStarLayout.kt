/*
 * Draws a background bitmap scaled to the view width, a path through ten fixed points taken from a
 * 352-unit-wide design, and round child buttons on the even-numbered points, plus an optional
 * final button on the last point. lineProgress counts how many of the ten path segments are drawn,
 * and its fractional part draws a partial segment. The animate methods drive it through one shared
 * ValueAnimator and run callbacks and selection when they finish. onMeasure fixes the scale and
 * sizes the buttons, onSizeChanged turns that scale into pixel coordinates, and onLayout centres
 * each button on its coordinate. checkedIndex tracks the selection, which is mirrored onto the
 * buttons' selected state and reported to PointListener.
 */
package com.liulishuo.lingochamp.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.center.FontNameRes
import center.StarRes
import com.liulishuo.brick.util.TypefaceCache
import kotlin.math.max
import kotlin.math.min
import com.liulishuo.brick.util.DensityUtil
import app.util2.dpToPx
import app.util2.intDpToPxFloat

/**
 * Star buttons exist only after setStarData, so selection, lock and step calls made before it act
 * on an empty list.
 */
class UnitStarLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * 监听选中结果
     */
    interface PointListener {
        /**
         * Receives an index into starPoints; setStarChecked calls it only for in-range indices,
         * whether the check came from a tap or from animateNextStep finishing.
         */
        fun onPointChecked(position: Int)

        /**
         * Fired by selectFinalPoint only when the final button was not already checked, so
         * repeated taps report once.
         */
        fun onFinalSelected()
    }

    /**
     * 亮点按钮
     */
    private class StarPointView(context: Context) : View(context) {
        /**
         * Label cut out of the inner disc; when null or empty, only the ring and the selected fill
         * are drawn.
         */
        private var text: String? = null

        private val textPaint = Paint(Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG)
        private val selectedPaint = Paint(Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG)
        private var rippleRadius: Float = 0f
        /**
         * A locked view draws a dim plain label and never shows the selected fill, even when
         * isSelected is true.
         */
        private var unlocked = true
        private val circlePaint = Paint(Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        /**
         * Created lazily on first touch or first draw, since onDraw reads isRunning. Over 600 ms
         * the radius grows from 20dp to 50dp while alpha falls from 0.2 of opaque to zero; halfway
         * through, the radius is 35dp and alpha is 25.
         */
        private val rippleAnimator: ValueAnimator by lazy {
            ObjectAnimator.ofFloat(0f, 1f).apply {
                duration = 600
                addUpdateListener {
                    val value = animatedValue as Float
                    rippleRadius = 20.dpToPx() + 30.dpToPx() * value
                    circlePaint.alpha = ((1f - value) * 0.2f * 0xFF).toInt()
                    invalidate()
                }
            }
        }

        /**
         * Full view rectangle, refreshed in onMeasure; onDraw insets it temporarily and must undo
         * the inset because the text position and the next frame read it.
         */
        private val bounds = RectF()

        /**
         * DST_OUT erases existing layer pixels wherever the source is drawn, which turns the label
         * into a hole in the white disc.
         */
        private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        private var ringColor = unselectedColor

        fun setSelectedColor(color: Int) {
            selectedPaint.color = (color)
            invalidate()
        }

        /**
         * Both paints use the app font and centre alignment, so the x passed to drawText is the
         * label's centre.
         */
        init {
            textPaint.style = Paint.Style.FILL
            textPaint.typeface = TypefaceCache.loadTypeface(resources.getString(FontNameRes.font_name), context)
            textPaint.textAlign = Paint.Align.CENTER

            selectedPaint.style = Paint.Style.FILL
            selectedPaint.typeface = TypefaceCache.loadTypeface(resources.getString(FontNameRes.font_name), context)
            selectedPaint.textAlign = Paint.Align.CENTER
        }

        fun setUnlocked(unlocked: Boolean) {
            this.unlocked = unlocked
            invalidate()
        }

        fun setText(text: String) {
            this.text = text
            invalidate()
        }

        fun setTextSize(textSizePx: Int) {
            textPaint.textSize = textSizePx.toFloat()
            invalidate()
        }

        /**
         * Order matters: the ripple goes behind the layer, then inside the layer come the ring,
         * the selected fill (selected and unlocked only), and the white disc with the label erased
         * from it. A locked view instead draws a dim label on the ring.
         */
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (rippleAnimator.isRunning) {
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), rippleRadius, circlePaint)
            }
            // The offscreen layer confines DST_OUT to pixels drawn here, so the parent's
            // background and lines are not erased.
            val save = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)
            // textPaint is reused for the ring, the disc and the label, so its style, width and
            // colour are set again on every frame.
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = 5.intDpToPxFloat()
            textPaint.color = ringColor
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.height() / 2 - 4.intDpToPxFloat(), textPaint)

            if (isSelected && unlocked) {
                selectedPaint.style = Paint.Style.FILL
                selectedPaint.strokeWidth = 1.intDpToPxFloat()
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.height() / 2 - 6.intDpToPxFloat(), selectedPaint)
            }

            if (unlocked) {
                textPaint.style = Paint.Style.FILL
                textPaint.color = Color.WHITE

                // 绘制圆形剪切区
                val minus = (bounds.width() * 0.17f).toInt()
                bounds.inset(minus.toFloat(), minus.toFloat())
                canvas.drawOval(bounds, textPaint)
                bounds.inset(-minus.toFloat(), -minus.toFloat())

                // 剪切区画字
                if (TextUtils.isEmpty(text)) {
                    canvas.restoreToCount(save)
                    return
                }
                // The label clears both the disc and the fill beneath it, so the glyphs show
                // whatever lies behind the view.
                textPaint.xfermode = clearXfermode
                val fontMetrics = textPaint.fontMetrics
                // Baseline that centres the glyph box. With top -20 and bottom 5 on a 96px view, y
                // = 48 + 12.5 - 5 = 55.5.
                val textY = bounds.height() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
                canvas.drawText(text!!, bounds.width() / 2, textY, textPaint)
                // Reset so the next frame's ring strokes normally instead of erasing.
                textPaint.xfermode = null
            } else {
                textPaint.color = dimTextColor
                textPaint.style = Paint.Style.FILL
                if (TextUtils.isEmpty(text)) {
                    canvas.restoreToCount(save)
                    return
                }
                val fontMetrics = textPaint.fontMetrics
                val textY = bounds.height() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
                canvas.drawText(text!!, bounds.width() / 2, textY, textPaint)
            }

            canvas.restoreToCount(save)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // The parent measures each button exactly with a square spec, so bounds is a square
            // and height/2 is the radius.
            bounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                rippleAnimator.start()
            }
            // super keeps the click handling, so the listeners set by the layout still fire.
            return super.onTouchEvent(event)
        }

        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            // The ring is white while selected and translucent white otherwise.
            ringColor = if (selected) Color.WHITE else (unselectedColor)
            invalidate()
        }

        companion object {
            private val unselectedColor = Color.parseColor("#30ffffff")
            private val dimTextColor = Color.parseColor("#91ffffff")
        }
    }

    /**
     * Round-capped line paint; onMeasure sets its stroke width to the label text size, which also
     * serves as the radius of the holes at the buttons.
     */
    private val linePaint = Paint(Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    /**
     * Its intrinsic size fixes the aspect ratio and the scale; a resource that is not a bitmap
     * fails the cast here.
     */
    private val background: BitmapDrawable

    /**
     * x,y pairs of the ten path points in view pixels. Star i sits at pair 2i and the final button
     * at pair 9.
     */
    private val pointCoords = IntArray(COUNT * 2)
    /**
     * Same order as starTexts; the click handlers pass this index to setStarChecked.
     */
    private val starPoints = mutableListOf<StarPointView>()
    private var finalPoint: StarPointView? = null
    private var finalImage: ImageView? = null

    private var pointColor = 0
    private var pointListener: PointListener? = null
    // 选中亮点的下标；选中final亮点时为-1，未选中时为Int.MIN_VALUE
    private var checkedIndex = Int.MIN_VALUE

    private var starTexts: List<String>? = null
    /**
     * Drawn segments, from 0 to COUNT. For example, 2.5 draws segments 0 and 1 fully and half of
     * segment 2.
     */
    private var lineProgress: Float = 0f
    /**
     * Shared by the three animate methods, and each one ends a running animation first. end()
     * fires the old onAnimationEnd, so the earlier callback still runs.
     */
    private var animator: ValueAnimator? = null

    /**
     * Also decides whether point 9 gets a hole in the line for the final button.
     */
    private var showFinalStar = false

    private var showImage = false

    /**
     * Measured width divided by the bitmap's intrinsic width, set in onMeasure.
     */
    private var scale = 1.0f

    init {
        setWillNotDraw(false)
        background = resources.getDrawable(StarRes.background) as BitmapDrawable
        linePaint.color = Color.WHITE
        linePaint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * ls converts design units into bitmap pixels and scale converts those into view pixels, so
     * each value is the design number times width/352. At 704px wide, (80,302) becomes (160,604).
     * It depends on scale from the latest onMeasure.
     */
    private fun computePointCoords() {
        val ls = background.intrinsicWidth / BG_WIDTH
        pointCoords[0] = ((80f * ls) * scale).toInt()
        pointCoords[1] = ((302f * ls) * scale).toInt()
        pointCoords[2] = ((96f * ls) * scale).toInt()
        pointCoords[3] = ((205f * ls) * scale).toInt()
        pointCoords[4] = ((24f * ls) * scale).toInt()
        pointCoords[5] = ((120f * ls) * scale).toInt()
        pointCoords[6] = ((116f * ls) * scale).toInt()
        pointCoords[7] = ((120f * ls) * scale).toInt()
        pointCoords[8] = ((176f * ls) * scale).toInt()
        pointCoords[9] = ((24f * ls) * scale).toInt()
        pointCoords[10] = ((236f * ls) * scale).toInt()
        pointCoords[11] = ((120f * ls) * scale).toInt()
        pointCoords[12] = ((328f * ls) * scale).toInt()
        pointCoords[13] = ((120f * ls) * scale).toInt()
        pointCoords[14] = ((256f * ls) * scale).toInt()
        pointCoords[15] = ((205f * ls) * scale).toInt()
        pointCoords[16] = ((272f * ls) * scale).toInt()
        pointCoords[17] = ((302f * ls) * scale).toInt()
        pointCoords[18] = ((176f * ls) * scale).toInt()
        pointCoords[19] = ((247f * ls) * scale).toInt()
    }

    /**
     * Runs only once per rebuild because of the null guard. It creates the final button and, when
     * showImage is set, an image, fading both in over 200 ms if animate is true.
     */
    private fun addFinalPointView(animate: Boolean) {
        if (finalPoint != null) {
            return
        }
        finalPoint = StarPointView(context).also {
            it.setSelectedColor(pointColor)
            it.apply {
                setText("Test")
                setOnClickListener { v ->
                    selectFinalPoint()
                }
                addView(this)
                if (animate) {
                    val animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                    animator.duration = 200
                    animator.start()
                }
            }
        }
        // Shows the check on the final button when selectFinalPoint ran before this button
        // existed, for example across a rebuild.
        if (checkedIndex == -1) {
            setPointSelect(finalPoint!!)
        }
        // This return leaves the whole method, so no image is created.
        if (!showImage) return
        finalImage = ImageView(context).also {
            it.setImageResource(StarRes.finalStarImage)
            addView(it)
            if (!animate) return@also
            val animator = ObjectAnimator.ofFloat(it, "alpha", 0f, 1f)
            animator.duration = 200
            animator.start()
        }
    }

    /**
     * Discards every child and recreates one button per text. Star selection is not reapplied
     * here; only the final button regains it, through addFinalPointView.
     */
    private fun rebuildPoints() {
        removeAllViews()
        starPoints.clear()

        finalPoint = null
        finalImage = null

        starTexts?.forEachIndexed { index, s ->
            starPoints.add(StarPointView(context).apply {
                setText(s)
                setSelectedColor(pointColor)
                setOnClickListener {
                    setStarChecked(index)
                }
                addView(this)
            })
        }

        if (showFinalStar) {
            addFinalPointView(false)
        }
    }

    /**
     * Exactly the matching view ends up selected and all others are deselected.
     */
    private fun setPointSelect(view: View) {
        starPoints.forEach {
            it.isSelected = (it == view)
        }
        val finalPoint = finalPoint
        if (finalPoint != null) {
            finalPoint.isSelected = (finalPoint == view)
        }
    }

    /**
     * Lines are drawn into a layer so that holes can be erased at the button positions without
     * touching the background. The children are then drawn on top.
     */
    override fun dispatchDraw(canvas: Canvas) {
        background.draw(canvas)
        val layersave = canvas.saveLayer(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        // Number of segments touched. For 2.5 this is 3: the loop runs three times, with percent
        // 1, 1 and 0.5.
        val size = Math.ceil(lineProgress.toDouble()).toInt()
        for (index in 0 until size) {
            val percent = min(1f, lineProgress - index)
            val startX = pointCoords[index * 2]
            val startY = pointCoords[index * 2 + 1]
            // The modulo wraps the index, so segment 9 runs from point 9 back to point 0.
            val endX = ((pointCoords[(index + 1) * 2 % pointCoords.size] - startX) * percent + startX).toInt()
            val endY = ((pointCoords[((index + 1) * 2 + 1) % pointCoords.size] - startY) * percent + startY).toInt()

            linePaint.setXfermode(null)
            canvas.drawLine(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat(), linePaint)
            // From here on, drawing with linePaint erases line pixels instead of adding them.
            linePaint.setXfermode(clearXfermode)

            // 画两端的圆形
            val strokeWidth = linePaint.strokeWidth
            // Erases a disc at the segment start where a button sits: even points below 2×stars,
            // or point 9 when the final button is shown. With three stars, points 0, 2 and 4
            // qualify but 6 does not.
            if (showFinalStar && index == COUNT - 1 || index % 2 == 0 && index < starPoints.size * 2) {
                canvas.drawCircle(startX.toFloat(), startY.toFloat(), strokeWidth, linePaint)
            }
            // Same test for the segment end. The modulo makes segment 9's end count as point 0.
            if (showFinalStar && (index + 1) % COUNT == COUNT - 1 ||
                    (index + 1) % COUNT % 2 == 0 && (index + 1) % COUNT < starPoints.size * 2) {
                canvas.drawCircle(endX.toFloat(), endY.toFloat(), strokeWidth, linePaint)
            }
        }
        canvas.restoreToCount(layersave)
        super.dispatchDraw(canvas)
    }

    /**
     * Animates the line to all ten segments at 150 ms per remaining segment, so starting from 4
     * takes 900 ms. When the line is already full, the callback runs at once.
     */
    fun animateFill(animEndCallback: () -> Unit) {
        if (animator != null && animator!!.isRunning) {
            animator!!.end()
        }
        if (lineProgress >= COUNT) {
            animEndCallback()
            return
        }
        animator = ValueAnimator.ofFloat(lineProgress, COUNT.toFloat()).apply {
            interpolator = LinearInterpolator()
            duration = (150L * (COUNT - lineProgress)).toLong()
            addUpdateListener {
                lineProgress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animEndCallback()
                }
            })
            start()
        }
    }

    /**
     * Marks the final button as shown, then extends the line to nine segments if needed. It then
     * adds the faded-in final button, optionally checks it and runs the callback, either on
     * animation end or immediately.
     */
    fun animateShowFinal(selected: Boolean, animEndCallback: () -> Unit) {
        showFinalStar = true
        if (animator != null && animator!!.isRunning) {
            animator!!.end()
        }
        // 至少要能看到前9段
        if (lineProgress < COUNT - 1) {
            animator = ValueAnimator.ofFloat(lineProgress, (COUNT - 1).toFloat()).apply {
                interpolator = LinearInterpolator()
                duration = (150L * (COUNT - 1 - lineProgress)).toLong()
                addUpdateListener {
                    lineProgress = it.animatedValue as Float
                    invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        addFinalPointView(true)
                        if (selected) {
                            selectFinalPoint()
                        }
                        animEndCallback()
                    }
                })
                start()
            }
        } else {
            addFinalPointView(true)
            if (selected) {
                selectFinalPoint()
            }
            animEndCallback()
        }
    }

    /**
     * Extends the line to the next star point in 300 ms, then runs the callback and checks that
     * star.
     */
    fun animateNextStep(animEndCallback: () -> Unit) {
        // 已经是最后一个Point了
        if (lineProgress / 2 >= starPoints.size - 1) {
            animEndCallback()
            return
        }

        if (animator != null && animator!!.isRunning) {
            animator!!.end()
        }
        // Rounds up to the next even point: 2.0 and 2.6 both give 4, and 3.4 gives 4.
        val step = if (lineProgress.toInt() % 2 == 0) {
            lineProgress.toInt() + 2
        } else {
            lineProgress.toInt() + 1
        }
        animator = ValueAnimator.ofFloat(lineProgress, step.toFloat()).apply {
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener {
                lineProgress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    animEndCallback()
                    // Checks the star at the new even point after the callback; step 4 checks star
                    // 2.
                    setStarChecked(step / 2)
                }
            })
            start()
        }
    }

    /**
     * The index advances by four per star, skipping the odd point between stars. The final button
     * is centred on point 9.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var index = 0
        starPoints.forEach {
            val cx = pointCoords[index++]
            val cy = pointCoords[index++]
            index++
            index++
            it.layout(cx - it.measuredWidth / 2, cy - it.measuredHeight / 2, cx + it.measuredWidth / 2, cy + it.measuredHeight / 2)
        }
        finalPoint?.run point@{
            val cx = pointCoords[18]
            val cy = pointCoords[19]
            layout(cx - measuredWidth / 2, cy - measuredHeight / 2, cx + measuredWidth / 2, cy + measuredHeight / 2)
            finalImage?.run {
                // The image's bottom sits above the point's centre by 0.29 of the button height,
                // and its left edge is at 98.5% of cx.
                val bottom = (cy - this@point.measuredHeight * 0.580f / 2).toInt()
                val top = bottom - measuredHeight
                val left = (cx * 0.985f).toInt()
                layout(left, top, left + measuredWidth, bottom)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height follows the bitmap's aspect ratio and ignores the height spec. A 1000×800
        // bitmap at 500px wide gives 400px.
        val height = width * background.intrinsicHeight / background.intrinsicWidth
        setMeasuredDimension(width, height)

        scale = 1.0f * measuredWidth / background.intrinsicWidth
        background.setBounds(0, 0, measuredWidth, measuredHeight)

        // Label size is 12sp and button side is 48dp, both multiplied by scale.
        val textSize = DensityUtil.spToPx(context, 12 * scale)
        val pointWidth = DensityUtil.dpToPxInt(context, 48 * scale)
        linePaint.strokeWidth = textSize.toFloat()
        starPoints.forEach {
            it.setTextSize(textSize)
            val pointSpec = View.MeasureSpec.makeMeasureSpec(pointWidth, View.MeasureSpec.EXACTLY)
            it.measure(pointSpec, pointSpec)
        }
        finalPoint?.run {
            setTextSize(textSize)
            val pointSpec = View.MeasureSpec.makeMeasureSpec(pointWidth, View.MeasureSpec.EXACTLY)
            measure(pointSpec, pointSpec)
        }
        finalImage?.run {
            drawable?.run {
                val widthSpec = (intrinsicWidth * scale).toInt()
                val heightSpec = (intrinsicHeight * scale).toInt()
                measure(
                        View.MeasureSpec.makeMeasureSpec(widthSpec, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.EXACTLY))
            }
        }
    }

    /**
     * Runs after onMeasure has set scale, so the coordinates match the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        computePointCoords()
    }

    // ---------------------- Public APIs -----------------------

    /**
     * 刷新选项状态
     */
    fun reset() {
        // Clears the selection silently; no listener call.
        checkedIndex = Int.MIN_VALUE
        starPoints.forEach {
            it.isSelected = false
        }
        val finalPoint = this.finalPoint
        if (finalPoint != null) {
            finalPoint.isSelected = false
        }
    }

    fun selectFinalPoint() {
        if (checkedIndex == -1) {
            return
        }
        // Set even when there is no final button yet, so addFinalPointView can apply the check
        // later.
        checkedIndex = -1
        val finalPoint = finalPoint
        if (finalPoint != null) {
            setPointSelect(finalPoint)
        }
        pointListener?.onFinalSelected()
    }

    /**
     * 解锁亮点
     */
    fun setLevelTestUnlock(unlock: Boolean) {
        // Does nothing before the final button exists, and each new final button starts unlocked.
        finalPoint?.setUnlocked(unlock)
    }

    fun setPointListener(pointListener: PointListener) {
        this.pointListener = pointListener
    }

    /**
     * An out-of-range position is still stored in checkedIndex but changes no button and fires no
     * callback.
     */
    fun setStarChecked(position: Int) {
        checkedIndex = position
        val count = starPoints.size
        if (checkedIndex in 0 until count) {
            checkedIndex = position
            setPointSelect(starPoints[position])
            pointListener?.onPointChecked(checkedIndex)
        }
    }

    fun setStarLineCount(count: Int) {
        // Clamped to 0..COUNT. A running animator keeps overwriting lineProgress on its next
        // frame.
        lineProgress = min(max(0, count), COUNT).toFloat()
        invalidate()
    }

    fun setStarViewLock(position: Int) {
        // Stars up to and including position are unlocked; position 1 unlocks stars 0 and 1, and a
        // negative position locks them all.
        starPoints.forEachIndexed { index, it -> it.setUnlocked(index <= position) }
    }

    /**
     * Stores the data, clamps progress to 0..COUNT and rebuilds every child; checkedIndex is kept.
     */
    fun setStarData(starTexts: List<String>, progress: Int, showFinalStar: Boolean, showImage: Boolean, pointColor: Int) {
        this.starTexts = starTexts
        this.lineProgress = min(max(0, progress), COUNT).toFloat()
        this.showFinalStar = showFinalStar
        this.showImage = showImage
        this.pointColor = pointColor
        rebuildPoints()
    }

    companion object {
        // 连线的段数，pointCoords中每段起点占两个值
        private const val COUNT = 10
        // 背景图设计稿宽度
        private const val BG_WIDTH = 352f
    }
}

/*
 * Arranges one to five answer choices, each shown as an MCPPicture holding text or an image, in a
 * fixed pattern for each count, and runs their show, hide, highlight and reveal animations.
 * setData stores the options and rebuildPictures adds one child per option in the same order, so
 * child index equals option position; every animation method depends on this through getChildAt.
 * onMeasure gives all children one size, based on the count and capped by sizes taken from the
 * screen width. onLayout then places them and records anchorX/anchorY, the point revealAnswer
 * moves the correct choice to. Clicks reach the listener only while enableClicks is in effect, and
 * most animation methods return Rx streams that end from animation callbacks.
 */
package com.liulishuo.lingochamp.exercise.mcp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import animation.PositionAnimator
import animation.ScaleAnimator
import animation.SpringViews
import app.util2.BitmapHelper
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import rx.Completable
import rx.Observable
import app.density.DensityUtils
class PictureOptionsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object {}

    /**
     * Starts empty, so a measure pass before setData produces a count of zero, zero-sized children
     * and a desired height of 0.
     */
    private var options: List<Option> = ArrayList(5)
    private var onItemClickListener: ((Int) -> Unit)? = null
    /**
     * False at first, so taps on the choices are ignored until enableClicks is called.
     */
    private var clickEnabled = false

    /**
     * Upper bounds for a child's size, used by onMeasure, with a 1.47 width-to-height ratio; on a
     * 1080px-wide screen, wide is 594x404 and narrow is 432x293 after truncation.
     */
    private val wideItemWidth = (BitmapHelper.getScreenWidth() * .55).toInt()
    private val narrowItemWidth = (BitmapHelper.getScreenWidth() * .4).toInt()

    private val wideItemHeight = (wideItemWidth / 1.47).toInt()
    private val narrowItemHeight = (narrowItemWidth / 1.47).toInt()

    private var anchorX = 0
    private var anchorY = 0

    fun setData(data: List<Option>) {
        // A list that is empty or has more than five entries is dropped without notice, so the
        // previous options and children stay as they were.
        if (data.isEmpty() || data.size > 5) {
            return
        }
        this.options = data
        refresh()
    }

    fun setOnItemClickListener(onItemClickListener: (Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    private fun refresh() {
        rebuildPictures()
    }

    private fun rebuildPictures() {
        // Clearing first keeps childCount equal to options.size, which onLayout and the getChildAt
        // casts depend on.
        removeAllViews()

        for (option in options) {
            val item = MCPPicture(context)

            if (option.optionType == Option.OptionType.Text) {
                item.setText(option.content)
            } else {
                item.setImage(option.picPath)
            }

            // The listener receives option.id, while the highlight and reveal methods take
            // positions in the list, so callers must not mix the two.
            item.setOnClickListener {
                if (clickEnabled) {
                    onItemClickListener?.invoke(option.id)
                }
            }

            addView(item)
        }
    }

    /**
     * Animate all pictures
     */
    fun waitAllPictures(): Observable<Boolean> {
        val completables = ArrayList<Completable>()
        // The child count is taken from options.size, which relies on rebuildPictures having run
        // after the last setData.
        val pictures = (0 until options.size).map { getChildAt(it) as MCPPicture }

        for (item in pictures) {
            completables.add(item.animateIn())
        }

        // The merged Completable ends only after every animateIn has ended; as an Observable it
        // emits no items, only completion.
        return Completable.merge(completables).toObservable<Boolean>()
    }

    fun highlightPictureCompletable(highlightOption: Int?): Completable {
        // A null or out-of-range position completes at once and leaves every view as it is.
        if (highlightOption == null || highlightOption < 0 || highlightOption >= options.size) {
            return Completable.complete()
        }

        // Dim the other items
        ((0 until options.size)
                .filter { it != highlightOption })
                .map { getChildAt(it) as MCPPicture }
                .forEach { it.applyAlpha(.2f) }

        val view = getChildAt(highlightOption) as MCPPicture

        // The other choices are dimmed as soon as this method is called, but the pulse on the
        // chosen view starts only when the Completable is subscribed.
        return Completable.create { completableSubscriber ->
            SpringViews.pulseWithAction(view, SpringViews.springSystem) {
                completableSubscriber.onCompleted()
            }
        }
    }

    fun highlightPicture(highlightOption: Int?): Observable<Boolean> {
        if (highlightOption == null || highlightOption < 0 || highlightOption >= options.size) {
            return Observable.just(true)
        }

        // Dim the other items
        (0 until options.size)
                .filter { it != highlightOption }
                .map { getChildAt(it) as MCPPicture }
                .forEach { it.applyAlpha(.2f) }

        val view = getChildAt(highlightOption) as MCPPicture

        // The correct-answer animation runs once per subscription, and its callback emits a single
        // true and then completes; dimming has already happened eagerly above.
        return Observable.unsafeCreate { subscriber ->
            subscriber.onStart()
            view.markCorrect {
                subscriber.onNext(true); subscriber.onCompleted()
            }
        }
    }

    fun unhighlightPicture(highlightOption: Int?): Observable<Boolean> {
        if (highlightOption == null || highlightOption < 0 || highlightOption >= options.size) {
            return Observable.just(true)
        }

        // Dim the other items
        (0 until options.size)
                .filter { it != highlightOption }
                .map { getChildAt(it) as MCPPicture }
                .forEach { it.applyAlpha(.2f) }

        val view = getChildAt(highlightOption) as MCPPicture

        return Observable.unsafeCreate { subscriber ->
            subscriber.onStart()
            // The other choices are dimmed here too, before the wrong-answer animation runs on the
            // chosen view.
            view.playWrongAnimation {
                subscriber.onNext(true); subscriber.onCompleted()
            }
        }
    }

    /**
     * Both arguments are child positions; if either is null, nothing changes and
     * animationsEndCallback is never called.
     */
    fun revealAnswer(correctOption: Int?, highlightOption: Int?, animationsEndCallback: () -> Unit) {
        if (correctOption == null || highlightOption == null) {
            return
        }

        // Reset state on highlighted object
        val highlightedItem = getChildAt(correctOption) as FrameLayout
        // The foreground is cleared on the correct choice's child, whether or not that is the
        // chosen one.
        highlightedItem.foreground = null

        // Only the correct choice stays visible. If it was chosen, its background is hidden;
        // otherwise it is set back to full alpha, and every other child goes to alpha 0. For
        // example, with four options, correct 1 and chosen 3, child 1 gets alpha 1 and children 0,
        // 2 and 3 get alpha 0.
        for (i in 0 until options.size) {
            val item = getChildAt(i) as MCPPicture
            if (i == highlightOption) {
                if (i == correctOption) {
                    item.hideBackground()
                } else {
                    item.applyAlpha(0f)
                }
            } else if (i == correctOption) {
                // Recover the alpha
                item.applyAlpha(1f)
            } else {
                item.applyAlpha(0f)
            }
        }

        val child = getChildAt(correctOption)
        // Springs the correct child toward the anchor recorded by the last layout pass after a 500
        // ms delay, so it needs a completed layout. animationsEndCallback is tied only to this
        // position spring's rest action.
        PositionAnimator.create(SpringViews.springSystem)
                .setEnd(anchorX.toFloat(), anchorY.toFloat())
                .setViews(child)
                .setSpringConfig(500, 60, 0.0)
                .setDelay(500)
                .setRestAction({ animationsEndCallback.invoke() })
                .start()

        // With three or more options, the children are grid-sized, so the correct one is also
        // scaled from 1 to 1.625 on the same spring settings and delay; with two options, the
        // full-width child keeps its size.
        if (options.size >= 3) {
            // Elevate chose option
            ScaleAnimator.create(SpringViews.springSystem)
                    .setViews(child)
                    .setSpringConfig(500, 60, 0.0)
                    .setDelay(500)
                    .setCurrentValue(1f)
                    .animateTo(1.625)
        }
    }

    /**
     * Emits true and completes when the last child's animateScale callback fires; callbacks from
     * earlier children are ignored, and with no options nothing is ever emitted.
     */
    fun runAllShowAnimations(): Observable<Boolean> {
        return Observable.unsafeCreate { subscriber ->
            subscriber.onStart()

            val pictures = (0 until this.options.size).map { getChildAt(it) as MCPPicture }
            pictures.forEachIndexed { i, item ->
                item.animateScale {
                    if (i == this.options.size - 1) {
                        subscriber.onNext(true); subscriber.onCompleted()
                    }
                }
            }
        }
    }

    /**
     * Uses the same rule as runAllShowAnimations: only the last child's resetState callback ends
     * the stream.
     */
    fun runAllHideAnimations(): Observable<Boolean> {
        return Observable.unsafeCreate { subscriber ->
            subscriber.onStart()

            val pictures = (0 until this.options.size).map { getChildAt(it) as MCPPicture }
            pictures.forEachIndexed { i, item ->
                item.resetState {
                    if (i == this.options.size - 1) {
                        subscriber.onNext(true); subscriber.onCompleted()
                    }
                }
            }
        }
    }

    /**
     * Both click toggles always return true.
     */
    fun enableClicks(): Boolean {
        clickEnabled = true
        return true
    }

    fun disableClicks(): Boolean {
        clickEnabled = false
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = this.options.size
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        // One 15dp value serves as both horizontal and vertical gap, and onLayout and the layout
        // helpers use the same value.
        val hMargin = DensityUtils.dpToPxInt(context, 15f)
        val vMargin = hMargin
        val itemWidth: Int
        val itemHeight: Int
        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom

        // With two options, the children stack in one full-width column; with three or four, they
        // use two columns and two rows; with five, they use two columns and three rows. Any other
        // count gives zero-sized children. For example, with four options, a 1080x1200 spec, no
        // padding and a 45px margin, the cell size is (1080-135)/2=472 by (1200-45)/2=577.
        when (count) {
            2 -> {
                itemWidth = widthSize - horizontalPadding - hMargin * 2
                itemHeight = (heightSize - verticalPadding - vMargin) / 2
            }
            3 -> {
                itemWidth = (widthSize - horizontalPadding - hMargin * 3) / 2
                itemHeight = (heightSize - verticalPadding - vMargin) / 2
            }
            4 -> {
                itemWidth = (widthSize - horizontalPadding - hMargin * 3) / 2
                itemHeight = (heightSize - verticalPadding - vMargin) / 2
            }
            5 -> {
                itemWidth = (widthSize - horizontalPadding - hMargin * 3) / 2
                itemHeight = (heightSize - verticalPadding - vMargin * 2) / 3
            }
            else -> {
                itemWidth = 0
                itemHeight = 0
            }
        }

        // Counts above three are capped at the narrow size and the others at the wide size; in the
        // four-option example, min(472,432)=432 and min(577,293)=293.
        val basicItemWidth = if (count > 3) narrowItemWidth else wideItemWidth
        val basicItemHeight = if (count > 3) narrowItemHeight else wideItemHeight

        // Choose the right size
        val itemWidthFinal = Math.min(itemWidth, basicItemWidth)
        val itemHeightFinal = Math.min(itemHeight, basicItemHeight)

        var desiredHeight = 0

        // Every child is measured EXACTLY at the same size, which lets onLayout read child 0's
        // measured size and use it for all of them.
        for (i in 0 until count) {
            val view = getChildAt(i)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(itemWidthFinal, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(itemHeightFinal, View.MeasureSpec.EXACTLY))
        }

        when (count) {
            // Two options stack as count rows; three and four options both use two rows. Three
            // keeps the two gaps that layoutThreePictures centres its content with.
            2 -> desiredHeight = itemHeightFinal * count + (count - 1) * vMargin
            3 -> desiredHeight = itemHeightFinal * 2 + vMargin * 2
            4 -> desiredHeight = itemHeightFinal * 2 + vMargin
            5 -> desiredHeight = itemHeightFinal * 3 + vMargin * 2
        }

        // The width always takes the spec size. The height shrinks to the content when that is
        // smaller, so in the four-option example it becomes min(1200, 293*2+45)=631.
        setMeasuredDimension(widthSize, if (heightSize > desiredHeight) desiredHeight else heightSize)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // This uses childCount rather than options.size; with a single child, or any count outside
        // two to five, nothing is positioned and the anchor keeps its last value.
        val count = childCount
        if (count < 1) {
            return
        }
        val viewWidth = right - left - paddingLeft - paddingRight
        val viewHeight = bottom - top - paddingTop - paddingBottom

        val childWidth = getChildAt(0).measuredWidth
        val childHeight = getChildAt(0).measuredHeight
        val hMargin = DensityUtils.dpToPxInt(context, 15f)

        when (count) {
            2 -> layoutTwoPictures(count, viewWidth, viewHeight, childWidth, childHeight, hMargin)
            3 -> layoutThreePictures(viewWidth, viewHeight, childWidth, childHeight, hMargin)
            4 -> layoutFourPictures(viewWidth, viewHeight, childWidth, childHeight, hMargin)
            5 -> layoutFivePictures(viewWidth, viewHeight, childWidth, childHeight, hMargin)
        }
    }

    /**
     * Uses rows of two, one and two. The pair columns are centred as a block, and child 2 sits
     * centred in the middle row, where its position becomes the anchor. For example, with
     * viewWidth 1080, child width 432, a 45px margin and no padding, xLeft=540-454=86, the right
     * column starts at 563, and xCenter=324.
     */
    private fun layoutFivePictures(viewWidth: Int, viewHeight: Int, childWidth: Int, childHeight: Int, hMargin: Int) {
        val verticalMargin = hMargin
        val centerHorizontal = viewWidth / 2

        var childLeft = centerHorizontal - (childWidth * 2 + hMargin) / 2 + paddingLeft
        var childRight = 0
        var childTop = 0
        var childBottom = 0

        val xLeft = childLeft
        val xRight = childLeft + childWidth
        val xCenter = centerHorizontal - childWidth / 2 - paddingLeft

        var index = 0

        val centerVertical = viewHeight / 2
        val contentHeight = (childHeight * 3 + verticalMargin * 2)

        // Centres the three rows and two gaps vertically inside the padded area.
        val initialY = centerVertical - contentHeight / 2 + paddingTop

        for (ix in 0 until 5) {
            index = ix
            val view = getChildAt(index)

            when (index) {
                0 -> {
                    childLeft = xLeft
                    childTop = initialY
                    childRight = xRight
                    childBottom = initialY + childHeight
                }
                1 -> {
                    childLeft = xRight + hMargin
                    childRight = childLeft + childWidth
                    childTop = initialY
                    childBottom = initialY + childHeight
                }
                2 -> {
                    childLeft = xCenter
                    childRight = xCenter + childWidth
                    childTop = initialY + childHeight + verticalMargin
                    childBottom = childTop + childHeight

                    anchorX = childLeft
                    anchorY = childTop
                }
                3 -> {
                    childTop = initialY + (childHeight + verticalMargin) * 2
                    childBottom = childTop + childHeight

                    childLeft = xLeft
                    childRight = xRight
                }
                4 -> {
                    childLeft = xRight + hMargin
                    childRight = childLeft + childWidth
                    childTop = initialY + (childHeight + verticalMargin) * 2
                    childBottom = childTop + childHeight
                }
            }

            view.layout(childLeft, childTop, childRight, childBottom)
        }
    }

    /**
     * Places one child centred on the top row and two children side by side below it; the anchor
     * is set before the loop, and its vertical offset is measured within the content height.
     */
    private fun layoutThreePictures(viewWidth: Int, viewHeight: Int, childWidth: Int, childHeight: Int, hMargin: Int) {
        val verticalMargin = hMargin
        val centerHorizontal = viewWidth / 2

        var childLeft = centerHorizontal - (childWidth * 2 + hMargin) / 2 + paddingLeft
        var childRight = 0
        var childTop = 0
        var childBottom = 0

        val xLeft = childLeft
        val xRight = childLeft + childWidth
        val xCenter = centerHorizontal - childWidth / 2

        var index = 0

        val centerVertical = viewHeight / 2
        val contentHeight = (childHeight * 2 + verticalMargin * 2)

        val initialY = centerVertical - contentHeight / 2 + paddingTop

        anchorX = xCenter - paddingLeft
        anchorY = contentHeight / 2 - childHeight / 2 + paddingTop

        for (ix in 0 until 3) {
            index = ix
            val view = getChildAt(index)

            when (index) {
                0 -> {
                    childLeft = xCenter - paddingLeft
                    childRight = childLeft + childWidth
                    childBottom = initialY + childHeight
                    childTop = initialY
                }
                1 -> {
                    childTop = initialY + childHeight + verticalMargin
                    childBottom = childTop + childHeight

                    childLeft = xLeft
                    childRight = xRight
                }
                2 -> {
                    childLeft = xRight + hMargin
                    childRight = childLeft + childWidth
                    childTop = initialY + childHeight + verticalMargin
                    childBottom = childTop + childHeight
                }
            }

            view.layout(childLeft, childTop, childRight, childBottom)
        }
    }


    /**
     * Uses a two-by-two grid centred on both axes, with the anchor horizontally centred; children
     * are walked by options.size and placed by index.
     */
    private fun layoutFourPictures(viewWidth: Int, viewHeight: Int, childWidth: Int, childHeight: Int, hMargin: Int) {
        val verticalMargin = hMargin
        val centerHorizontal = viewWidth / 2

        var childLeft = centerHorizontal - (childWidth * 2 + hMargin) / 2 + paddingLeft
        var childRight = 0
        var childTop = 0
        var childBottom = 0

        val xLeft = childLeft
        val xRight = childLeft + childWidth

        var index = 0

        val centerVertical = viewHeight / 2
        val contentHeight = (childHeight * 2 + verticalMargin)

        val initialY = centerVertical - contentHeight / 2 + paddingTop

        anchorX = centerHorizontal - childWidth / 2 - paddingLeft
        anchorY = contentHeight / 2 - childHeight / 2 + paddingTop

        val count = options.size

        for (ix in 0 until count) {
            index = ix
            val view = getChildAt(index)

            when (index) {
                0 -> {
                    childLeft = xLeft
                    childRight = xRight
                    childBottom = initialY + childHeight
                    childTop = initialY
                }
                1 -> {
                    childLeft = xRight + hMargin
                    childRight = childLeft + childWidth
                    childBottom = initialY + childHeight
                    childTop = initialY
                }
                2 -> {
                    childTop = initialY + childHeight + verticalMargin
                    childBottom = childTop + childHeight

                    childLeft = xLeft
                    childRight = xRight
                }
                3 -> {
                    childLeft = xRight + hMargin
                    childRight = childLeft + childWidth
                    childTop = initialY + childHeight + verticalMargin
                    childBottom = childTop + childHeight

                }
                else -> {
                    childLeft = 0
                    childRight = 0
                    childTop = 0
                    childBottom = 0
                }
            }

            view.layout(childLeft, childTop, childRight, childBottom)
        }
    }

    /**
     * Stacks the children in one centred column, each starting at initialY + (childHeight +
     * margin) * i; for example, with viewHeight 800, child height 300 and a 45px margin,
     * initialY=400-322=78 and child 1 starts at 423.
     */
    private fun layoutTwoPictures(count: Int, viewWidth: Int, viewHeight: Int, childWidth: Int, childHeight: Int, margin: Int) {
        val horizontalMargin = margin
        val centerHorizontal = viewWidth / 2
        val childLeft = centerHorizontal - childWidth / 2 + paddingLeft
        val childRight = childLeft + childWidth

        val centerVertical = viewHeight / 2
        val contentHeight = (childHeight * count + horizontalMargin * (count - 1))

        val initialY = centerVertical - contentHeight / 2 + paddingTop

        // The anchor keeps the column's left edge, so in the two-option case revealAnswer moves
        // the correct choice only vertically.
        anchorX = childLeft
        anchorY = contentHeight / 2 - childHeight / 2 + paddingTop

        for (i in 0 until count) {
            val view = getChildAt(i)

            val childTop = initialY + (childHeight + horizontalMargin) * i
            val childBottom = childTop + childHeight

            view.layout(childLeft, childTop, childRight, childBottom)
        }
    }
}

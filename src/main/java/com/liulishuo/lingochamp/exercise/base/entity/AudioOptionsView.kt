/*
 * Lays out a row of option buttons labelled A to D and animates them with springs from one shared
 * spring system. setOptionCounts must run first: it inflates or removes child views and resets
 * each one to a small, disabled, blank state, and optionCount then bounds measuring, layout and
 * fading. restoreOption grows an option back and labels it. selectOption and highlightOption mark
 * a choice while the other options fade, and resetAllOptions returns every option to the reset
 * state. Clicks are reported to onOptionClickListener by child index.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.liulishuo.ui.utils.DrawUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import res.DrawableIds
import res.LayoutIds
import res.ResourceKeys
import animation.AlphaAnimator
import animation.HorizontalShiftAnimator
import animation.PositionAnimator
import animation.ScaleAnimator
import animation.SpringViews
import app.util2.BitmapHelper

class AudioOptionsView(context: Context, set: AttributeSet)
    : FrameLayout(context, set) {

    interface OnOptionClickListener {
        fun onOptionClick(position: Int)
    }

    private val springSystem = SpringViews.getSpringSystem()
    var onOptionClickListener: OnOptionClickListener? = null

    private var optionCount = 0

    private val itemLayoutId = LayoutIds.optionItemLayout

    /**
     * Reports the clicked child's index within this group, so positions match the order built by
     * setOptionCounts and the labels array.
     */
    private val itemClickListener = OnClickListener { it ->
        val position = indexOfChild(it)
        onOptionClickListener?.onOptionClick(position)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    init {
        // Only in the layout editor: builds four options and shifts them down so the preview shows
        // them.
        if (isInEditMode) {
            setOptionCounts(4)
            offsetChildrenY()
        }
    }

    companion object {
        /**
         * Indexed by option position, so setting a label for any position above 3 would throw.
         */
        private val labels = arrayOf("A", "B", "C", "D")

        /**
         * Values are in dp and are converted to pixels with BitmapHelper.dpToPxInt where they are
         * used.
         */
        private val itemSize = 60f
        private val itemSpacing = 12f
        private val offsetDp = 189f

        /**
         * Fades every option in 0 until optionCount except index, from alpha 1 to 0.2.
         */
        private fun fadeOthers(v: AudioOptionsView, index: Int) {
            val fadingIndex = ArrayList<Int>()
            (0 until v.optionCount).filterTo(fadingIndex) { index != it }
            fadingIndex.forEach {
                AlphaAnimator.create(v.springSystem)
                        .setViews(v.getChildAt(it))
                        .setSpringConfig(500, 60, 0.0)
                        .setCurrentValue(1f)
                        .animateTo(0.2)
            }
        }

        private fun resetItemAt(view: AudioOptionsView, index: Int) {
            view.resetOption(index)
        }
    }

    /**
     * Position that restoreOption draws with the selected colours; -1 matches no position.
     */
    var hightlightIndex: Int = -1

    /**
     * Makes an option highlight or dim.
     * @param highlight If `true`, highlight the view, or dim it.
     * @param index The view's index in this view group.
     * @param runnable A runnable executes after the spring finished.
     */
    fun selectOption(highlight: Boolean, index: Int, runnable: Runnable) {
        // A negative index means there is no option to show, so the callback runs at once and no
        // option fades.
        if (index < 0) {
            runnable.run()
            return
        }
        // labels has four entries, so index must be 0 to 3 when highlighting.
        val view = getChildAt(index) as TextView
        if (highlight) {
            view.setTextColor(resources.getColor(ResourceKeys.textColorHighlight))
            view.setBackgroundResource(DrawableIds.optionHighlightBackground)
            view.text = labels[index]
            ScaleAnimator.create(springSystem)
                    .setViews(view)
                    .setSpringConfig(500, 20, 0.0)
                    .setRestAction(runnable)
                    .setCurrentValue(0.83f)
                    .start()
        } else {
            view.setTextColor(resources.getColor(ResourceKeys.textColorHighlight))
            view.setBackgroundResource(DrawableIds.optionDimmedBackground)
            HorizontalShiftAnimator.create(springSystem)
                    .setViews(view)
                    .setSpringConfig(1000, 5, 0.0)
                    .setRestAction(runnable)
                    .start()
        }
        // Runs for both branches right after the spring starts, so the other options fade while
        // this one animates.
        fadeOthers(this, index)
    }

    /**
     * Restores option’s visibility.
     */
    fun restoreOption(position: Int) {
        val view = getChildAt(position) as TextView
        // Enabled acts as the already-restored flag. resetOption clears it and the end of this
        // method sets it, so a second call does nothing.
        if (view.isEnabled) {
            return
        }
        view.text = labels[position]
        if (position != hightlightIndex) {
            view.setTextColor(DrawUtils.getColor(ResourceKeys.textColorUnselected))
            view.setBackgroundResource(DrawableIds.optionDefaultBackground)
        } else {
            view.setTextColor(DrawUtils.getColor(ResourceKeys.textColorSelected))
            view.setBackgroundResource(DrawableIds.optionSelectedBackground)
        }
        // Grows the option from the 0.33 scale left by resetOption back to full size.
        ScaleAnimator.create(springSystem)
                .setViews(view)
                .setSpringConfig(400, 60, 0.0)
                .setCurrentValue(0.33f)
                .animateTo(1.0)
        view.isEnabled = true
    }

    fun offsetChildrenY() {
        val sy = getChildAt(0).y
        val offset = BitmapHelper.dpToPxInt(context, offsetDp)
        (0 until optionCount).forEach { getChildAt(it).y = sy + offset }
    }

    /**
     * Stops all springs and resets every option.
     */
    fun resetAllOptions() {
        // Puts every spring of the shared system at rest, then posts one reset per child, so the
        // resets run later on the view's message queue.
        springSystem.allSprings.toList().forEach { it.setAtRest() }
        (0 until childCount).forEach { post { resetItemAt(this, it) } }
    }

    /**
     * Reset the size and visibility of `position`th view.
     * @param position The index of view in this view group
     */
    fun resetOption(position: Int) {
        val view = getChildAt(position) as TextView
        // Empty text, 0.33 scale and the disabled state together mark an option as hidden;
        // restoreOption undoes all three.
        view.text = ""
        view.setBackgroundResource(DrawableIds.optionDefaultBackground)
        view.alpha = 1f
        view.scaleX = 0.33f
        view.scaleY = 0.33f
        view.isEnabled = false
        // Set on each reset, so views newly inflated by setOptionCounts also get the click
        // listener.
        view.setOnClickListener(itemClickListener)
    }

    fun highlightOption(changeX: Float, changeY: Float, position: Int, endCallable: Runnable) {
        (0 until childCount).map {
            val child = getChildAt(it)
            ViewCompat.setElevation(child, 0f)
            child to it
        }.forEach {
            val (child, index) = it
            if (index == position) {
                // Snaps the chosen option to full size and alpha, then moves it by changeX and
                // changeY after a delay of 500. endCallable runs once that spring rests.
                child.scaleX = 1f
                child.scaleY = 1f
                child.alpha = 1f
                val textView = child as TextView
                textView.setTextColor(resources.getColor(ResourceKeys.textColorHighlight))
                textView.setBackgroundResource(DrawableIds.optionHighlightedBackground)
                textView.text = labels[index]

                PositionAnimator.create(springSystem)
                        .setDeltaX(changeX)
                        .setDeltaY(changeY)
                        .setViews(child)
                        .setSpringConfig(500, 60, 0.0)
                        .setRestAction(endCallable)
                        .setDelay(500)
                        .start()
            } else {
                // Every other child fades from its present alpha to 0.
                AlphaAnimator.create(springSystem)
                        .setViews(child)
                        .setSpringConfig(500, 60, 0.0)
                        .setCurrentValue(child.alpha)
                        .animateTo(0.0)
            }
        }
    }

    fun setOptionCounts(count: Int) {
        optionCount = count
        // Example: with 2 children and count 4, the item layout is inflated twice. With 4 children
        // and count 3, one view is removed starting at index 3. Equal counts remove nothing.
        if (optionCount - childCount > 0) {
            (0 until (optionCount - childCount)).forEach {
                inflate(context, itemLayoutId, this)
            }
        } else {
            removeViews(optionCount, childCount - optionCount)
        }

        (0 until optionCount).forEach {
            resetOption(it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Every option is forced to the same square size in pixels.
        val mSize = BitmapHelper.dpToPxInt(context, itemSize)
        val mSpacing = BitmapHelper.dpToPxInt(context, itemSpacing)
        (0 until optionCount).forEach {
            val child = getChildAt(it)
            val cWidthSpec = MeasureSpec.makeMeasureSpec(mSize, MeasureSpec.EXACTLY)
            val cHeightSpec = MeasureSpec.makeMeasureSpec(mSize, MeasureSpec.EXACTLY)
            child.measure(cWidthSpec, cHeightSpec)
        }
        // With 4 options the width is 4 × 60dp + 3 × 12dp = 276dp plus horizontal padding, and the
        // height is 60dp plus vertical padding.
        val width = mSize * optionCount + mSpacing * (optionCount - 1) + paddingLeft + paddingRight
        val height = mSize + paddingTop + paddingBottom
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Positions depend only on measured sizes, so an unchanged frame keeps the previous
        // placement.
        if (!changed) {
            return
        }
        val mSpacing = BitmapHelper.dpToPxInt(context, itemSpacing)
        var x: Int
        var y: Int
        var nextChild: View
        reRun@ run {
            x = 0
            y = 0
            (0 until optionCount).forEach {
                nextChild = getChildAt(it)
                nextChild.layout(x, y, x + nextChild.measuredWidth, y + nextChild.measuredHeight)
                x += nextChild.measuredWidth + mSpacing
            }
        }
    }
}

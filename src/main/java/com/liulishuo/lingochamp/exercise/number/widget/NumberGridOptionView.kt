/*
 * Shows three number options on a 3x3 RecyclerView grid, placing them in distinct rows and
 * columns, filling the other six cells with OptionAdapter.INVALID_OPTION, and reporting a tapped
 * option's id as an OptionAnswer. setData must run before any animation, because it builds
 * gridData and hands it to the adapter. Each layout creates a new gridData list, so the adapter is
 * given that list every time. Callers then drive the sequence: animateIn plays a spring entrance
 * and flips each option to its text, and animateOut flips back, reshuffles and flips again.
 * highlightOption, showCorrectOption and showResult give feedback, each ending with the caller's
 * Runnable. The inputEnabled flag gates taps: feedback and flip animations turn it off, and
 * animateOutThen turns it on.
 */
package com.liulishuo.lingochamp.exercise.number.widget

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.anim.ParticleInterpolator

import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.ui.utils.DrawUtils
import com.plattysoft.leonids.ParticleSystem

import java.util.Random

import kotlin.Function1 as Callback2
import animation.AlphaAnimator
import animation.HorizontalShiftAnimator
import animation.PositionAnimator
import animation.ScaleAnimator
import animation.SpringViews

import decoration.GridSpacingDecoration
import app.density.DensityUtils
import utils.ViewUtils

import res.AnimatorIds
import res.DrawableIds
import res.LayoutIds
import res.ResourceKeys
import res.ViewIds

/**
 * Cells are reached with numberGridRecyclerView.getChildAt(position), which treats child index as
 * grid position, so the methods below expect all nine cells to be laid out as children.
 */
class NumberGridOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var numberGridRecyclerView: RecyclerView
    private lateinit var numberGridAdapter: OptionAdapter
    private var inputEnabled = false
    /**
     * Invoked from the adapter's click listener with the tapped option's id; while it is null,
     * taps are dropped.
     */
    private var onAnswerCallBack: Callback2<in OptionAnswer, Unit>? = null

    /**
     * Per-cell delay for the entrance springs, indexed by child position 0-8, so the cells start
     * at staggered times.
     */
    private val gridOffsets = intArrayOf(0, 0, 50, 60, 30, 0, 20, 70, 90)
    
    /**
     * Flip animator startDelay in milliseconds, indexed by an option's order in optionPos (0-2),
     * not by its grid cell.
     */
    private val startDelays = intArrayOf(0, 100, 20)
    
    /**
     * Grid cells 0-8 of the three options; after layoutOptions, optionPos[i] is the cell that
     * holds options[i].
     */
    private val optionPos = ArrayList<Int>(3)
    
    private val options = ArrayList<Option>(3)
    
    private var gridData: ArrayList<Option> = ArrayList()

    init {
        initViews()
    }

    /**
     * The wrapped runnable runs when the last cell's alpha spring rests; it flips text in, enables
     * input, and callBack fires when the last option's flip-out animator ends.
     */
    fun animateIn(callBack: Runnable) {
        startEntranceAnimation(Runnable { this.animateOutThen(callBack) })
    }

    /**
     * integer is an option id, mapped to its cell by findIndexOf; with null nothing animates and
     * callBack runs at once.
     */
    fun highlightOption(integer: Int?, callBack: Runnable) {
        if (integer == null) {
            callBack.run()
        } else {
            highlightItemAt(findIndexOf(integer), callBack)
        }
    }

    /**
     * Flips every option to its image, then on later messages reshuffles the layout, rebinds the
     * adapter and flips text back in at the new cells.
     */
    fun animateOut(callBack: Runnable) {
        animateAllOptions(false, Runnable {
            post {
                shuffleAndRefresh()
                post { animateOutThen(callBack) }
            }
        })
    }

    fun showResult(index: Int, numberShowTextView: TextView, callBack: Runnable) {
        val list = ArrayList<Int>()
        (0 until numberGridRecyclerView.childCount).filterTo(list) { gridData[it].id != index }
        list.forEach {
            val child = numberGridRecyclerView.getChildAt(it)
            child.visibility = View.INVISIBLE
        }
        // After 300 ms the chosen cell and numberShowTextView spring to their target positions.
        postDelayed({ animateToSlot(index, numberShowTextView, callBack) }, 300L)
    }

    fun showCorrectOption(integer: Int?, callBack: Runnable) {
        if (integer == null) {
            callBack.run()
        } else {
            val child = numberGridRecyclerView.getChildAt(findIndexOf(integer))
            val itemTextView = child.findViewById<View>(ViewIds.number_item)
            flashCorrectView(itemTextView, callBack)
        }
    }

    fun disableInput() {
        inputEnabled = false
    }

    fun enableInput() {
        inputEnabled = true
    }

    /**
     * index is an option id; its cell gets the plain option background back.
     */
    fun resetBackgroundAt(index: Int) {
        val cellIndex = findIndexOf(index)
        numberGridRecyclerView.getChildAt(cellIndex).findViewById<View>(ViewIds.number_item)
                .setBackgroundResource(DrawableIds.shape_number_grid_bg_option)
    }

    /**
     * data needs at least three entries, since layoutOptions reads options[0], [1] and [2]; any
     * later entries are placed only if shuffling moves them into the first three.
     */
    fun setData(data: List<Option>) {
        options.clear()
        for (n in data) {
            options += n
        }
        layoutOptions()
        numberGridAdapter.setOptions(gridData)
    }

    fun setOnAnswerCallBack(callback: Callback2<in OptionAnswer, Unit>?) {
        onAnswerCallBack = callback
    }

    /**
     * The spring's rest action carries onAnimationEnd, so the caller continues once the shake
     * settles; the text colour changes only when correctView is a TextView.
     */
    private fun flashCorrectView(correctView: View, onAnimationEnd: Runnable) {
        disableInput()
        val horizontalAnimator = HorizontalShiftAnimator.create(
                SpringViews.getSpringSystem())
                .setViews(correctView).setRestAction(onAnimationEnd)
                .setSpringConfig(1000, 5, 50.0)
        horizontalAnimator.animateTo(0.0)
        correctView.setBackgroundResource(DrawableIds.shape_number_grid_bg_flash)
        (correctView as? TextView)?.setTextColor(DrawUtils.getColor(ResourceKeys.number_option_flash_text))
    }

    /**
     * Rebinds after layoutOptions, which draws new cells and a new option order and replaces
     * gridData.
     */
    private fun shuffleAndRefresh() {
        optionPos.shuffle()
        layoutOptions()
        numberGridAdapter.setOptions(gridData)
    }

    /**
     * Zeroing alpha is posted to the RecyclerView, so it runs on a later message, while
     * animateChildrenIn starts its springs right away.
     */
    private fun startEntranceAnimation(runnable: Runnable) {
        numberGridRecyclerView.post {
            for (i in 0 until numberGridRecyclerView.childCount) {
                numberGridRecyclerView.getChildAt(i).alpha = 0f
            }
        }
        animateChildrenIn(runnable)
    }

    /**
     * Starts one flip per option in optionPos order. Only the third option gets the listener, so
     * input is disabled when its out-animator starts, and runnable runs when that animator ends.
     */
    private fun animateAllOptions(textFirst: Boolean, runnable: Runnable) {
        optionPos
                .withIndex()
                .forEach {
                    val listener: Animator.AnimatorListener? = if (it.index == optionPos.size - 1) {
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                disableInput()
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                runnable.run()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                // no op
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                                // no op
                            }
                        }
                    } else {
                        null
                    }
                    animateOptionAt(it.value, it.index, textFirst, listener)
                }
    }

    /**
     * Restores the normal look: text colour, option background and zero elevation.
     */
    private fun resetOptionStyle(itemTextView: TextView) {
        itemTextView.setTextColor(ContextCompat.getColor(context, ResourceKeys.number_option_text))
        itemTextView.setBackgroundResource(DrawableIds.shape_number_grid_bg_option)
        ViewCompat.setElevation(itemTextView, 0f)
    }

    /**
     * Each child scales from 0.208 and fades, both to 1, on springs with tension 400 and friction
     * 23, delayed by gridOffsets for its position. Only the last child's alpha spring carries
     * runnable, so with no children runnable never runs.
     */
    private fun animateChildrenIn(runnable: Runnable) {
        val tension = 400
        val friction = 23
        (0 until numberGridRecyclerView.childCount).forEach {
            val scaleAnimator = ScaleAnimator.create(SpringViews.getSpringSystem()).setViews(
                    numberGridRecyclerView.getChildAt(it))
                    .setDelay(gridOffsets[it])
                    .setSpringConfig(tension, friction, 0.0)
                    .setCurrentValue(0.208f)

            scaleAnimator.animateTo(1.0)

            val alphaAnimator = AlphaAnimator.create(SpringViews.getSpringSystem())
                    .setViews(numberGridRecyclerView.getChildAt(it))
                    .setDelay(gridOffsets[it])
                    .setSpringConfig(tension, friction, 0.0)

            alphaAnimator
                    .setRestAction(if (it == numberGridRecyclerView.childCount - 1) runnable else null)
                    .animateTo(1.0)
        }
    }

    /**
     * Leonids ParticleSystem on the view's activity, with at most 80 particles living 1000 ms
     * each; oneShot emits 20 of them from itemTextView.
     */
    private fun playBurstEffect(itemTextView: View) {
        ParticleSystem(ViewUtils.getActivity(itemTextView), 80, DrawableIds.ic_number_particle, 1000L).setSpeedRange(0.1f, 0.15f).setScaleRange(1.0f, 2.0f).addModifier(
                ParticleInterpolator(100, 0, 750L,
                        1000L, DecelerateInterpolator())).setRotationSpeedRange(0, 180).oneShot(itemTextView, 20, DecelerateInterpolator())
    }

    /**
     * position is the grid cell and delayIndex picks startDelays. textFirst true hides the text
     * and flips it in while the image flips out; false does the reverse. A missing child returns
     * early, so any listener passed for it is never attached.
     */
    private fun animateOptionAt(position: Int, delayIndex: Int,
                                textFirst: Boolean, listener: Animator.AnimatorListener?) {
        val child = numberGridRecyclerView.getChildAt(position) ?: return
        val animatorIn = AnimatorInflater.loadAnimator(context, AnimatorIds.number_option_flip_in) as AnimatorSet
        val animatorOut = AnimatorInflater.loadAnimator(context, AnimatorIds.number_option_flip_out) as AnimatorSet
        val image = child.findViewById<ImageView>(ViewIds.number_image)
        val itemTextView = child.findViewById<TextView>(ViewIds.number_item)

        if (textFirst) {
            itemTextView.alpha = 0f
            animatorIn.setTarget(itemTextView)
            animatorOut.setTarget(image)
        } else {
            image.alpha = 0f
            animatorIn.setTarget(image)
            animatorOut.setTarget(itemTextView)
        }
        animatorIn.startDelay = startDelays[delayIndex].toLong()
        animatorOut.startDelay = startDelays[delayIndex].toLong()
        if (listener != null) {
            animatorOut.addListener(listener)
        }
        // The text is raised 4 dp only after it has flipped in, and lowered to 0 as the image
        // starts flipping in, so elevation shows only while the text faces up.
        animatorIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (!textFirst) {
                    ViewCompat.setElevation(itemTextView, 0f)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (textFirst) {
                    ViewCompat.setElevation(itemTextView, DensityUtils.dpToPx(context, 4f).toFloat())
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // no op
            }

            override fun onAnimationRepeat(animation: Animator) {
                // no op
            }
        })
        animatorIn.start()
        animatorOut.start()
    }

    /**
     * Input is enabled right after the flips start, not when they finish.
     */
    private fun animateOutThen(runnable: Runnable) {
        animateAllOptions(true, runnable)
        enableInput()
    }

    private fun layoutOptions() {
        // options is shuffled and its first three entries are placed, so each layout pairs
        // different options with cells.
        val seed = Random()
        options.shuffle()

        // One option per grid row: positions 0-2, 3-5 and 6-8
        optionPos.clear()
        // The first option goes in row 0, at a random column 0-2.
        optionPos.add(seed.nextInt(3))
        // Picks a neighbouring column offset, +1 or -1.
        val i1 = if (seed.nextInt(2) % 2 == 1) 1 else -1
        optionPos.add(optionPos[0] + i1)

        // Moves the second option into row 1 and wraps it within 3-5, so its column always differs
        // from the first. For example, column 0 with -1 gives -1, then 2, then 5; column 2 with +1
        // gives 3, then 6, then 3.
        optionPos[1] = optionPos[1] + 3
        if (optionPos[1] > 5) {
            optionPos[1] = optionPos[1] - 3
        } else if (optionPos[1] < 3) {
            optionPos[1] = optionPos[1] + 3
        }
        // Row offsets 0+3+6 plus columns 0+1+2 add up to 12, so this is row 2 at the unused
        // column. For example, 1 and 5 give 6, which is row 2, column 0.
        optionPos.add(12 - optionPos[0] - optionPos[1])

        // A fresh nine-cell list, all INVALID_OPTION until the three chosen cells are filled.
        gridData = ArrayList<Option>(9)
        (0..8).forEach { _ ->
            gridData.add(OptionAdapter.INVALID_OPTION)
        }
        optionPos.withIndex().forEach {
            gridData[it.value] = options[it.index]
        }
    }

    /**
     * Linear search of gridData by option id; returns the cell position, or -1 when no cell holds
     * that id.
     */
    private fun findIndexOf(index: Int): Int {
        gridData.forEachIndexed { i, option ->
            if (option.id == index) {
                return i
            }
        }
        return -1
    }

    /**
     * index is a grid position; the spring's rest action carries callBack.
     */
    private fun highlightItemAt(index: Int, callBack: Runnable) {
        val itemTextView = numberGridRecyclerView.getChildAt(index).findViewById<TextView>(ViewIds.number_item)
        disableInput()
        resetOptionStyle(itemTextView)
        ScaleAnimator.create(SpringViews.getSpringSystem())
                .setViews(itemTextView)
                .setRestAction(callBack)
                .setSpringConfig(500, 23, 0.0)
                .setCurrentValue(0.73f)
                .animateTo(1.0)
        playBurstEffect(itemTextView)
    }

    /**
     * Inflates into this FrameLayout and sets up a 3-column grid with 5 dp spacing. The click
     * listener reads the gridData field at click time, so it sees each new list. A tap counts only
     * while input is enabled and the cell is not INVALID_OPTION.
     */
    private fun initViews() {
        numberGridRecyclerView = LayoutInflater.from(context).inflate(LayoutIds.view_number_grid_option, this)
                .findViewById(ViewIds.number_grid)
        numberGridRecyclerView.setHasFixedSize(true)
        numberGridRecyclerView.addItemDecoration(
                GridSpacingDecoration(DensityUtils.dpToPx(context, 5f)))
        numberGridRecyclerView.layoutManager = GridLayoutManager(context, 3)
        numberGridAdapter = OptionAdapter(context, gridData).apply {
            setItemClickListener { _, position ->
                if (isInputEnabled() && gridData[position] != OptionAdapter.INVALID_OPTION) {
                    onAnswerCallBack?.invoke(OptionAnswer(gridData[position].id))
                }
            }
            numberGridRecyclerView.adapter = this
        }
        // Taps stay off until animateOutThen enables them.
        disableInput()
    }

    private fun isInputEnabled(): Boolean {
        return inputEnabled
    }

    /**
     * The cell moves to the x of child 1, the middle column, and to offsetY, the top that centres
     * it in the parent minus this view's y. For example, with parent height 1000, cell 200 and y
     * 300, offsetY is 100 and answerOffsetY is 400 minus the view's height minus 10 dp. The chosen
     * cell's style is reset when its spring rests, and runnable runs when the answer view's spring
     * rests.
     */
    private fun animateToSlot(index: Int, view: TextView, runnable: Runnable) {
        val grid = numberGridRecyclerView.getChildAt(findIndexOf(index))
        val offsetX = numberGridRecyclerView.getChildAt(1).x
        val offsetY = (((parent as View).height - grid.height) / 2).toFloat() - y
        val answerOffsetX = view.x
        val answerOffsetY = offsetY + y - view.height - DensityUtils.dpToPx(context, 10f)
        PositionAnimator.create(SpringViews.getSpringSystem()).setEnd(offsetX, offsetY).setRestAction {
            val itemTextView = grid.findViewById<TextView>(ViewIds.number_item)
            resetOptionStyle(itemTextView)
        }.setSpringConfig(500, 60, 0.0)
                .setViews(grid).start()
        PositionAnimator.create(SpringViews.getSpringSystem())
                .setEnd(answerOffsetX, answerOffsetY)
                .setSpringConfig(500, 60, 0.0)
                .setRestAction(runnable)
                .setViews(view)
                .start()
    }
}

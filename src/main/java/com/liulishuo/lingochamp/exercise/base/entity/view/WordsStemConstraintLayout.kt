/*
 * Lays out up to five word tiles ("stems") inside a ConstraintLayout and animates them through a
 * round of selection, shuffling, re-layout and dismissal. onFinishInflate must run first: it
 * collects the five slot views in itemSpecs order into slotViews and gives each a background and
 * starting constraints. bindStems then ties WordStem data to the first slots, stores each word in
 * the view's tag and fills boundViews, which the later animation methods read. Selection lives in
 * each view's isSelected flag, which a click toggles. Methods that cast the tag to WordStem rely
 * on bindStems having run.
 */
package com.liulishuo.lingochamp.exercise.base.entity.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import animation.SpringViews
import com.liulishuo.lingochamp.exercise.base.entity.WordStem
import com.plattysoft.leonids.ParticleSystem
import res.DrawableIds
import res.LayoutIds
import common.Logger
import res.ViewIds
import ext.getChildren
import app.anim.ParticleInterpolator
import com.liulishuo.ui.utils.ScreenUtils
import utils.ViewUtils
import java.util.Random
import kotlin.math.min

class WordsStemConstraintLayout(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs) {

  /**
   * Placement of one slot: the view id plus offsets used by onFinishInflate, where the horizontal
   * value is scaled by density into a side margin and the vertical value by slotSize into extra
   * top margin.
   */
  data class Item(
    @IdRes val id: Int,
    val horizontalOffsetPercent: Float,
    val verticalOffsetPercent: Float
  )

  /**
   * Indexed by slot position in onFinishInflate and by position in boundViews in resetStems, so it
   * needs at least as many entries as itemSpecs.
   */
  private val stemBackgroundIds = listOf<Int>(
    DrawableIds.stemBackground1,
    DrawableIds.stemBackground2,
    DrawableIds.stemBackground3,
    DrawableIds.stemBackground4,
    DrawableIds.stemBackground5
  )

  /**
   * List order is slot order: even indices are anchored to the left edge, odd ones to the right,
   * and index / 2 picks the row.
   */
  private val itemSpecs: List<Item> = listOf(
    Item(ViewIds.stem1, 0.064f, 0f),
    Item(ViewIds.stem2, 0.168f, 0.27857143f),
    Item(ViewIds.stem3, 0.168f, 0.028571429f),
    Item(ViewIds.stem4, 0.064f, 0.30714285f),
    Item(
      ViewIds.stem5,
      0.28f,
      0.028571429f
    )
  )

  /**
   * The slots holding data from the latest bindStems, in slot order; rebuilt on every bind.
   */
  private var boundViews = mutableListOf<FrameLayout>()
  /**
   * All five slot views, filled once in onFinishInflate and never cleared.
   */
  private val slotViews = mutableListOf<FrameLayout>()
  /**
   * Added to every slot's top margin in onFinishInflate.
   */
  private val gapPx = ScreenUtils.dpToPx(context, 20f)
  /**
   * Width, height and vertical step of every stem; this first value is replaced in
   * onFinishInflate. Example: if 140dp is 420px, this gives (420 * 0.374).toInt() = 157.
   */
  private var slotSize =
    (ScreenUtils.dpToPx(context, 140f) * 0.374f).toInt()

  /**
   * Assumes the view is a direct child of a ConstraintLayout; any other params type throws
   * ClassCastException.
   */
  private fun getConstraintParams(v: View): ConstraintLayout.LayoutParams {
    return v.layoutParams as ConstraintLayout.LayoutParams
  }

  /**
   * Runs after the children are inflated, so findViewById can reach every stem id.
   */
  @SuppressLint("SetTextI18n")
  override fun onFinishInflate() {
    super.onFinishInflate()

    val density = ScreenUtils.displayDensity()
    slotSize =
      (density * 0.374f).toInt()

    // Worked example for index 3 with slotSize 100 and gapPx 60: odd, so right-anchored; topMargin
    // = 1 * 100 + 60 + 0.30714285 * 100 = 190.71, truncated to 190.
    itemSpecs.forEachIndexed { index, spec ->
      val stemView = findViewById<FrameLayout>(spec.id)
      stemView.setBackgroundResource(stemBackgroundIds[index])
      slotViews.add(stemView)
      if (isInEditMode) {
        stemView.findViewById<TextView>(ViewIds.stemText).text = "word$index"
      }
      getConstraintParams(stemView).apply {
        width = slotSize
        height = slotSize
        topToTop = id
        if (index % 2 == 0) {
          leftToLeft = id
          leftMargin = (spec.horizontalOffsetPercent * density).toInt()
        } else {
          rightToRight = id
          rightMargin = (spec.horizontalOffsetPercent * density).toInt()
        }
        topMargin =
          ((index / 2) * slotSize + gapPx + spec.verticalOffsetPercent * slotSize).toInt()
      }
    }
  }

  /**
   * Replaces each given stem's layout params with fresh ones, dropping earlier constraints, and
   * places 1 to 5 stems in rows. It reads the current width and height, so it needs a measured
   * layout. stemNumBoundary is the side margin, e.g. a width of 1080 gives 123.
   */
  private fun layoutStems(stems: List<FrameLayout>) {
    val screenWidth = width
    val stemNumBoundary = (screenWidth * 0.11466666f).toInt()

    val middleBlockHeight: Double
    val rowsDistance: Int

    when (stems.size) {
      1 -> {
        /**
         * ```
         * ⎻⎻⎻⎻⎻⎻⎻
         * |  1  |
         * ⎽⎽⎽⎽⎽⎽⎽
         * ```
         */
        middleBlockHeight = slotSize * 2.08
        // Centers the block vertically, minus paddingTop. Example: height 1000, slotSize 100,
        // paddingTop 0 gives (1000 - 208) / 2 = 396.
        rowsDistance = ((height - middleBlockHeight) / 2).toInt() - paddingTop
        stems[0].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          leftToLeft = this@WordsStemConstraintLayout.id
          topMargin = rowsDistance
          leftMargin = stemNumBoundary
        }
      }
      2 -> {
        /**
         * ```
         * ⎻⎻⎻⎻⎻⎻⎻ ⎻⎻⎻⎻⎻⎻⎻
         * |  1  | |  2  |
         * ⎽⎽⎽⎽⎽⎽⎽ ⎽⎽⎽⎽⎽⎽⎽
         * ```
         */
        middleBlockHeight = slotSize * 2.08
        rowsDistance = ((height - middleBlockHeight) / 2).toInt() - paddingTop
        stems[0].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          leftToLeft = this@WordsStemConstraintLayout.id
          topMargin = rowsDistance
          leftMargin = stemNumBoundary
        }
        stems[1].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          rightToRight = this@WordsStemConstraintLayout.id
          topMargin = rowsDistance
          rightMargin = stemNumBoundary
        }
      }
      3 -> {
        /**
         * ```
         * ⎻⎻⎻⎻⎻⎻⎻ ⎻⎻⎻⎻⎻⎻⎻
         * |  1  | |  2  |
         * ⎽⎽⎽⎽⎽⎽⎽ ⎽⎽⎽⎽⎽⎽⎽
         *    ⎻⎻⎻⎻⎻⎻⎻
         *    |  3  |
         *    ⎽⎽⎽⎽⎽⎽⎽
         * ```
         */
        middleBlockHeight = slotSize * 2.08
        rowsDistance = ((height - middleBlockHeight) / 2).toInt() - paddingTop
        stems[0].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          leftToLeft = this@WordsStemConstraintLayout.id
          topMargin = rowsDistance
          leftMargin = stemNumBoundary
        }
        stems[1].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          rightToRight = this@WordsStemConstraintLayout.id
          topMargin = rowsDistance
          rightMargin = stemNumBoundary
        }
        stems[2].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          leftToLeft = this@WordsStemConstraintLayout.id
          rightToRight = this@WordsStemConstraintLayout.id
          // Constraining both left and right to the parent with no margins centers this stem; with
          // rowsDistance 396 and slotSize 100 its top is 396 + 93 = 489.
          topMargin = (rowsDistance + slotSize * 0.93f).toInt()
        }
      }
      4 -> {
        /**
         * ```
         * ⎻⎻⎻⎻⎻⎻⎻ ⎻⎻⎻⎻⎻⎻⎻
         * |  1  | |  2  |
         * ⎽⎽⎽⎽⎽⎽⎽ ⎽⎽⎽⎽⎽⎽⎽
         * ⎻⎻⎻⎻⎻⎻⎻ ⎻⎻⎻⎻⎻⎻⎻
         * |  3  | |  4  |
         * ⎽⎽⎽⎽⎽⎽⎽ ⎽⎽⎽⎽⎽⎽⎽
         * ```
         */
        middleBlockHeight = slotSize * 2.1666
        rowsDistance = ((height - middleBlockHeight) / 2).toInt() - paddingTop
        stems[0].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          leftToLeft = this@WordsStemConstraintLayout.id
          topMargin = rowsDistance
          leftMargin = stemNumBoundary
        }
        stems[1].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          rightToRight = this@WordsStemConstraintLayout.id
          topMargin = rowsDistance
          rightMargin = stemNumBoundary
        }
        stems[2].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          leftToLeft = this@WordsStemConstraintLayout.id
          // The second row sits 1.07 slot sizes below the first, e.g. 396 + 107 = 503.
          topMargin = (rowsDistance + slotSize * 1.07f).toInt()
          leftMargin = stemNumBoundary
        }
        stems[3].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          rightToRight = this@WordsStemConstraintLayout.id
          topMargin = (rowsDistance + slotSize * 1.07f).toInt()
          rightMargin = stemNumBoundary
        }
      }
      5 -> {
        /**
         * ```
         * ⎻⎻⎻⎻⎻⎻⎻ ⎻⎻⎻⎻⎻⎻⎻
         * |  1  | |  2  |
         * ⎽⎽⎽⎽⎽⎽⎽ ⎽⎽⎽⎽⎽⎽⎽
         *    ⎻⎻⎻⎻⎻⎻⎻
         *    |  3  |
         *    ⎽⎽⎽⎽⎽⎽⎽
         * ⎻⎻⎻⎻⎻⎻⎻ ⎻⎻⎻⎻⎻⎻⎻
         * |  4  | |  5  |
         * ⎽⎽⎽⎽⎽⎽⎽ ⎽⎽⎽⎽⎽⎽⎽
         * ```
         */
        middleBlockHeight = slotSize * 3.3333
        rowsDistance = ((height - middleBlockHeight) / 2).toInt() - paddingTop
        stems[0].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          leftToLeft = this@WordsStemConstraintLayout.id
          topMargin = rowsDistance
          leftMargin = stemNumBoundary
        }
        stems[1].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          rightToRight = this@WordsStemConstraintLayout.id
          topMargin = rowsDistance
          rightMargin = stemNumBoundary
        }
        stems[2].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          leftToLeft = this@WordsStemConstraintLayout.id
          rightToRight = this@WordsStemConstraintLayout.id
          topMargin = (rowsDistance + slotSize * 0.93f).toInt()
        }
        stems[3].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          leftToLeft = this@WordsStemConstraintLayout.id
          // The three rows step by 0.93 slot sizes. With height 1000 and slotSize 100: (1000 -
          // 333.33) / 2 truncates to 333, so the rows start at 333, 426 and 519.
          topMargin = (rowsDistance + slotSize * 1.86f).toInt()
          leftMargin = stemNumBoundary
        }
        stems[4].layoutParams = ConstraintLayout.LayoutParams(slotSize, slotSize).apply {
          topToTop = this@WordsStemConstraintLayout.id
          rightToRight = this@WordsStemConstraintLayout.id
          topMargin = (rowsDistance + slotSize * 1.86f).toInt()
          rightMargin = stemNumBoundary
        }
      }
      else -> {
        // error
        Logger.warn("WordsStemConstraintLayout", "makeTRLayoutParams: size must int range 1..5")
      }
    }
  }

  /**
   * Binds min(data.size, 5) words. Example: 3 words bind slots 0 to 2 and set slots 3 and 4 to
   * GONE. Bound slots are left INVISIBLE here.
   */
  fun bindStems(data: List<WordStem>, onItemSelected: (WordStem, Boolean) -> Unit) {
    boundViews.clear()
    val filterCount = min(data.size, slotViews.size)
    slotViews.subList(0, filterCount).forEachIndexed { index, stemView ->
      val entity = data[index]
      stemView.apply {
        visibility = View.INVISIBLE
        findViewById<TextView>(ViewIds.stemText).apply {
          text = entity.text
        }
        // Each click toggles selection and reports the new state with the word captured at bind
        // time; a later bind replaces the listener.
        setOnClickListener {
          SpringViews.pulse(this, SpringViews.getSpringSystem())
          this.isSelected = !this.isSelected
          onItemSelected(entity, this.isSelected)
        }
        // The tag carries the word for relayoutWithDelay, dismissStems, restoreSelectionState and
        // the visibility filter in shuffleStems.
        tag = entity
      }
      boundViews.add(stemView)
    }
    // slotViews and itemSpecs both have five entries after onFinishInflate, so this hides every
    // slot past the bound ones; empty data hides all five.
    slotViews.subList(filterCount, itemSpecs.size).forEach { it.visibility = View.GONE }
  }

  /**
   * Animates a shuffled copy of boundViews, each after a random 0 to 199 ms delay. Only the
   * completion handler of the first stem in that copy calls the callback, so the callback does not
   * wait for the others. With no bound stems it is never called.
   */
  fun showStems(callback: () -> Unit) {
    boundViews.toList().shuffled().forEachIndexed { index, stem ->
      SpringViews.zoomInDelayed(stem, Random().nextInt(200), SpringViews.getSpringSystem()) {
        if (index == 0) {
          callback.invoke()
        }
      }
    }
  }

  /**
   * Inflates a separate layout with no parent only to read its constraints, hence the suppressed
   * lint check.
   */
  @SuppressLint("InflateParams")
  fun shuffleStems(finishCallback: () -> Unit) {
    val freshView = LayoutInflater.from(context).inflate(LayoutIds.wordsStemShuffled, null) as ConstraintLayout

    // Children of this layout whose id belongs to a bound stem, in child order.
    val bindedStems = getChildren().filter { view -> this.boundViews.map { it.id }.contains(view.id) }
    val layout = freshView

    // hand the bound stems their ids in random order, so the cloned constraints move them around
    val shuffledIds = boundViews.map { it.id }.shuffled()
    // Example: bound ids stem1, stem2, stem3 shuffled to stem3, stem1, stem2. The first child
    // takes id stem3 and so receives stem3's constraints from the cloned set, which moves it to
    // that slot.
    bindedStems.forEachIndexed { index, view ->
      view.id = shuffledIds[index]
    }

    val constraintSet = ConstraintSet()
    constraintSet.clone(layout)

    val transition = ChangeBounds()
    transition.addListener(object : TransitionAdapter() {
      override fun onTransitionEnd(transition: Transition) {
        super.onTransitionEnd(transition)
        finishCallback.invoke()
      }
    })
    transition.interpolator = AnticipateOvershootInterpolator(1f)
    transition.duration = 800
    // Must come before applyTo so ChangeBounds records the current bounds and animates to the new
    // ones over 800 ms, with finishCallback at the end.
    TransitionManager.beginDelayedTransition(this, transition)
    constraintSet.applyTo(this)

    // Runs after applyTo, which can also set visibility from the cloned layout, so slots without a
    // WordStem tag end up GONE.
    slotViews.filter {
      it.tag !is WordStem
    }.forEach {
      it.visibility = View.GONE
    }
  }

  /**
   * Correct words become selected and disabled. Every unselected slot fades out, and layoutStems
   * repositions the selected ones. No layout pass has run yet, so the delayed transition still
   * starts from the old bounds and animates to the cloned new ones after `delay`. The callback
   * runs 1000 ms after the transition ends.
   */
  fun relayoutWithDelay(delay: Long, callback: () -> Unit) {
    boundViews.forEach {
      val word = it.tag as WordStem
      val corrected = word.correct
      it.isSelected = corrected
      it.isEnabled = !corrected
    }
    slotViews.filter { !it.isSelected }.forEach { SpringViews.fadeOut(it, SpringViews.getSpringSystem()) }
    layoutStems(slotViews.filter { it.isSelected })

    val constraintSet = ConstraintSet()
    constraintSet.clone(this)

    val transition = ChangeBounds()
    transition.addListener(object : TransitionAdapter() {
      override fun onTransitionEnd(transition: Transition) {
        super.onTransitionEnd(transition)
        this@WordsStemConstraintLayout.postDelayed({ callback.invoke() }, 1000)
      }
    })
    transition.startDelay = delay
    transition.interpolator = AnticipateOvershootInterpolator(1f)
    transition.duration = 800
    TransitionManager.beginDelayedTransition(this, transition)
    constraintSet.applyTo(this)
  }

  /**
   * Marks selected wrong words with the wrong background and disables all selected stems. Each
   * bound stem then slides after a random 0 to 79 ms delay; only the first bound slot's completion
   * calls the callback.
   */
  fun dismissStems(callback: () -> Unit) {
    boundViews.forEach {
      if (it.isSelected) {
        it.isEnabled = false
        val word = it.tag as WordStem
        if (!word.correct) {
          it.setBackgroundResource(DrawableIds.stemWrongBackground)
        }
      }
    }
    boundViews.forEachIndexed { index, stem ->
      SpringViews.slideInDelayed(stem, Random().nextInt(80), SpringViews.getSpringSystem()) {
        if (index == 0) {
          callback.invoke()
        }
      }
    }
  }

  /**
   * Leonids particle system: up to 80 particles with a 1000 ms lifetime, emitting 40 in one shot
   * from the given view.
   */
  private fun burstParticles(view: View) {
    ParticleSystem(ViewUtils.getActivity(view), 80, DrawableIds.particle, 1000)
      .setSpeedRange(0.14f, 0.18f)
      .setScaleRange(1f, 1.5f)
      .addModifier(
        ParticleInterpolator(
          100, 0, 750,
          1000, DecelerateInterpolator()
        )
      )
      .setRotationSpeedRange(0, 180)
      .oneShot(view, 40, DecelerateInterpolator())
  }

  /**
   * The callback runs right away, without waiting for the particles.
   */
  fun burstSelectedStems(callback: () -> Unit) {
    boundViews.filter { it.isSelected }.forEach {
      it.isEnabled = false
      this@WordsStemConstraintLayout.burstParticles(it)
    }
    callback.invoke()
  }

  /**
   * Only changes whether bound stems are clickable; their own enabled state is left as it was.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    boundViews.forEach { stem ->
      stem.isClickable = enabled
    }
  }

  /**
   * Clears selection, re-enables each stem and restores its background by position, which undoes
   * the wrong background set in dismissStems. It then shuffles, and endCallback fires when the
   * shuffle transition ends.
   */
  fun resetStems(endCallback: () -> Unit) {
    boundViews.forEachIndexed { index, it ->
      it.isSelected = false
      it.isEnabled = true
      it.setBackgroundResource(stemBackgroundIds[index])
    }
    this.shuffleStems(endCallback)
  }

  /**
   * clicks every bound stem whose word is correct
   */
  fun clickCompletedStems() {
    // performClick runs the bindStems listener, which toggles isSelected and calls onItemSelected.
    // A correct stem that is already selected therefore becomes unselected.
    boundViews.forEach {
      val word = it.tag as? WordStem
      if (word != null && word.correct) {
        it.performClick()
      }
    }
  }

  /**
   * restore stem selection state
   */
  fun restoreSelectionState() {
    // Applies the same selected and disabled state as relayoutWithDelay, without animation.
    boundViews.forEach {
      val word = it.tag as WordStem
      val corrected = word.correct
      it.isSelected = corrected
      it.isEnabled = !corrected
    }
  }

  companion object {}

  /**
   * Empty implementations, so listeners above override only onTransitionEnd.
   */
  open class TransitionAdapter : Transition.TransitionListener {
    override fun onTransitionResume(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
    }
  }

}

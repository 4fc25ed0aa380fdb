/*
 * Shows eight level columns of growing height above a seek bar, and selects the levels from a
 * start level to the start plus the seek progress. setSelectedLevelRange sets the start, the bar's
 * maximum and its initial progress. After the first column is laid out, it sets the bar's margins
 * so the track runs from the centre of the start column to the centre of the last column. Every
 * progress change, from a drag or a column tap, is raised to a floor, sent to the range listener
 * and repainted by refreshLevels. A selection goes to onLevelSelectedListener when a drag is
 * released or a column is tapped.
 */
package com.liulishuo.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isInvisible
import com.liulishuo.ui.utils.DrawUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.math.max
import ui.R
import app.util2.MathUtils.clamp
import app.util2.dpToPx
import app.util2.intDpToPxFloat

class SpLevelChooseView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), SeekBar.OnSeekBarChangeListener, StarLevelControl {
    private var levelRangeListener: LevelRangeListener? = null
    /**
     * Receives the start level and the end level.
     */
    var onLevelSelectedListener: ((Int, Int) -> Unit)? = null
    /**
     * The start level, kept in 1..8 by setSelectedLevelRange.
     */
    private var currentLevel = 0
    private var minProgress = 0
    /**
     * The end level may not drop below this value through dragging or tapping.
     */
    private var starPositionLevel = 0
    private val maxLevel = 8
    /**
     * The gap between columns in pixels, used both for column margins and for aligning the seek
     * bar.
     */
    val columnSpace = dpToPx(4)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_sp_level_choose, this)
    }

    /**
     * These lookups rely on the layout already being inflated by the init block above, because
     * initializers run in declaration order.
     */
    private val startView: View = findViewById(R.id.v_seek_start)
    private val levelContainer: LinearLayout = findViewById(R.id.level_view_ll)
    private val seekBar: AppCompatSeekBar = findViewById(R.id.level_seek_bar)

    fun getStarPositionLevel(): Int {
        return starPositionLevel
    }

    override fun setStarPositionLevel(level: Int) {
        starPositionLevel = level
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? ViewGroup)?.let {
            // Turns off clipping in the parent so that drawing beyond this view's bounds is not
            // cut off.
            it.clipChildren = false
            it.clipToPadding = false
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Example: starPositionLevel 5, currentLevel 3, minProgress 1 give a floor of 2. A drag to
        // 1 snaps back to 2 and reports range 3..5. The snap calls this method again with 2, which
        // is not below the floor, so it stops there.
        val min = (starPositionLevel - currentLevel).coerceAtLeast(minProgress)
        if (progress < min) {
            this.seekBar.progress = min
        }
        levelRangeListener?.onLevelRangeChanged(currentLevel, currentLevel + this.seekBar.progress)
        refreshLevels()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The end level is the start level plus the seek progress.
        onLevelSelectedListener?.invoke(currentLevel, currentLevel + this.seekBar.progress)
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        seekBar.isEnabled = enabled
        seekBar.progressDrawable = ContextCompat.getDrawable(
            context,
            if (isEnabled) R.drawable.sp_level_progress_enabled else R.drawable.sp_level_progress_disabled
        )
        // The start marker is hidden while the view is disabled.
        startView.isInvisible = !isEnabled
        refreshLevels()
    }

    override fun setSelectedLevelRange(selectedLevel: Int, starLevel: Int, min: Int) {
        minProgress = min
        currentLevel = clamp(selectedLevel, 1, maxLevel)
        val max = max(starLevel, starPositionLevel)
        // Example: a start of 3 gives a maximum of 5, so the end level can reach 8.
        seekBar.max = maxLevel - currentLevel
        // Example: starLevel 6, starPositionLevel 4, min 1 and start 3 give progress max(1, 3) =
        // 3, so the end level is 6.
        seekBar.progress = max(min, max - currentLevel)
        refreshLevels()

        levelContainer.getChildAt(0).also {
            // align seekbar control position
            it.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener at once makes the alignment run only on the first
                    // layout after each call.
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Example: a column 40 px wide, a gap of 8 px and a start of 3 give
                    // marginStart 20 + 2 × 48 = 116, the centre of the third column. marginEnd 20
                    // is the centre of the last column.
                    val childWidth = it.width
                    (seekBar.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                        params.marginStart =
                            childWidth / 2 + (currentLevel - 1) * (childWidth + columnSpace)
                        params.marginEnd = childWidth / 2
                        seekBar.layoutParams = params
                    }
                }
            })
        }
    }

    override fun setOnLevelRangeChangedListener(listener: LevelRangeListener) {
        levelRangeListener = listener
    }

    @SensorsDataInstrumented
    private fun onLevelClick(index: Int, view: View) {
        if (isEnabled) {
            // Tapping index 5 (Lv.6) with start 3 sets progress 3. The seek bar raises negative
            // values from lower columns to 0, and onProgressChanged then applies the floor before
            // seekBar.progress is read on the next line.
            seekBar.progress = index + 1 - currentLevel
            onLevelSelectedListener?.invoke(currentLevel, currentLevel + seekBar.progress)
        }
        // The tap is tracked even when the view is disabled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Runs after the views are found, because populateLevels adds children to levelContainer.
     */
    init {
        seekBar.setOnSeekBarChangeListener(this)
        clipChildren = false
        clipToPadding = false
        // A ViewGroup skips onDraw by default, so this makes the invalidate calls lead to a
        // redraw.
        setWillNotDraw(false)
        populateLevels()
    }

    @SuppressLint("SetTextI18n")
    private fun populateLevels() {
        val inflater = LayoutInflater.from(context)
        repeat(maxLevel) {
            val childView = inflater.inflate(R.layout.item_sp_level, levelContainer, false)
            (childView.layoutParams as LinearLayout.LayoutParams).apply {
                width = 0
                // Heights rise by 15 dp per level, from 20 dp for Lv.1 to 125 dp for Lv.8.
                height = dpToPx(20 + it * 15)
                weight = 1f
                // Only the first column has no left margin, which the marginStart formula assumes.
                leftMargin = if (it == 0) 0 else columnSpace
            }
            val childHolder = Holder(
                childView.findViewById(R.id.shadow_layout),
                childView.findViewById(R.id.tv_level)
            )
            childHolder.levelView.text = "Lv.${it + 1}"
            // refreshLevels reads the Holder back from the tag.
            childView.tag = childHolder
            childView.setOnClickListener { view ->
                onLevelClick(
                    it,
                    view
                )
            }
            levelContainer.addView(childView)
        }
    }

    private fun refreshLevels() {
        // Alpha ramps from 0.5 at the start to 1.0 at the end. Progress 4 gives a step of 0.125,
        // so the end column gets 0.5 + 4 × 0.125 = 1.0. Progress 0 avoids the division and leaves
        // only the start column at 0.5.
        val transWeight = if (seekBar.progress == 0) 0f else 0.5f / seekBar.progress
        levelContainer.childCount.takeIf { it > 0 }?.let {
            for (i in 1..it) {
                (levelContainer.getChildAt(i - 1).tag as Holder).also { holder ->
                    val maxProgress = currentLevel + seekBar.progress
                    // i is the 1-based level, and it is selected when it lies in
                    // start..start+progress. When the view is disabled, every column is drawn as
                    // unselected.
                    if (!isEnabled || i !in currentLevel..maxProgress) {
                        holder.levelView.setTextColor(DrawUtils.getColor(R.color.sp_level_normal_text))
                        holder.levelView.setBackgroundResource(R.drawable.bg_sp_level_normal)
                        holder.levelView.alpha = 1f
                        holder.shadowView.setShadowEnable(false)
                    } else {
                        holder.levelView.setTextColor(DrawUtils.getColor(R.color.sp_level_selected_text))
                        holder.levelView.setBackgroundResource(R.drawable.bg_sp_level_selected)
                        holder.levelView.alpha = 0.5f + (i - currentLevel) * transWeight
                        // Only the end column of the range gets the shadow.
                        if (i == maxProgress) {
                            holder.shadowView.setShadowEnable(true)
                            holder.shadowView.setShadowParams(
                                8.intDpToPxFloat(),
                                16.intDpToPxFloat(),
                                0f,
                                8.intDpToPxFloat(),
                                "#8079f24b".toColorInt()
                            )
                        } else {
                            holder.shadowView.setShadowEnable(false)
                        }
                    }
                }
            }
        }
        invalidate()
    }

    private class Holder(val shadowView: ShadowLayout, val levelView: TextView)
}

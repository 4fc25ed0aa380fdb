/*
 * Lets the user pick a contiguous range among four levels shown as columns of rising height, with
 * a SeekBar under them that sets how far the range reaches beyond a start level. selectedLevel
 * holds the one-based start and the seek bar progress counts the extra levels, so the range is
 * selectedLevel..selectedLevel + progress. setSelectedLevelRange sets both, drags and column taps
 * move the end, and refreshLevelViews repaints every column from that pair. Changes go to
 * rangeListener on each step and to onLevelSelectedListener when a drag ends or a column is
 * tapped.
 */
package com.liulishuo.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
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
import app.res.ColorRes2
import res.DrawableIds
import app.res.LayoutRes
import app.resourceids.StringIds
import res.ViewIds
import app.util2.MathUtils
import app.util2.dpToPx
import app.util2.intDpToPxFloat
import com.liulishuo.ui.utils.DrawUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PsLevelChooseView : ConstraintLayout, SeekBar.OnSeekBarChangeListener, StarLevelControl {
    var onLevelSelectedListener: ((Int, Int) -> Unit)? = null
    private var selectedLevel = 0
    private var minProgress = 0
    /**
     * A level the range end may not fall below; it is enforced at the next progress change or
     * setSelectedLevelRange call.
     */
    private var starPositionLevel: Int = 0

    override fun setStarPositionLevel(level: Int) {
        starPositionLevel = level
        invalidate()
    }

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Example: start 1, star position 3, minProgress 0 gives a floor of 2, so a drag to
        // progress 1 is snapped back to 2 and the range becomes 1..3.
        val minProgressByStarPosition = Math.max(starPositionLevel - selectedLevel, minProgress)
        if (progress < minProgressByStarPosition) {
            seekBar.progress = minProgressByStarPosition
        }
        // Uses the seek bar's current progress rather than the progress argument, so a snapped
        // value is what gets reported.
        rangeListener?.onLevelRangeChanged(selectedLevel, selectedLevel + seekBar.progress)
        refreshLevelViews()
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {}

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(bar: SeekBar?) {
        // Fires only when a drag ends, so this listener sees one final range per gesture.
        onLevelSelectedListener?.invoke(selectedLevel, selectedLevel + seekBar.progress)
        SensorsDataAutoTrackHelper.trackViewOnClick(bar)
    }

    private val levelCount: Int
    val columnSpace: Int
    private var seekStartView: View
    private var levelLayout: LinearLayout
    private var seekBar: AppCompatSeekBar
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        levelCount = 4
        columnSpace = dpToPx(30)
        View.inflate(context, LayoutRes.view_ps_level_choose, this)
        seekStartView = findViewById(ViewIds.v_seek_start)
        levelLayout = findViewById(ViewIds.level_view_ll)
        seekBar = findViewById(ViewIds.level_seek_bar)
        seekBar.setOnSeekBarChangeListener(this)
        val seekBarLayout = findViewById<View>(ViewIds.seek_bar_layout)
        seekBarLayout.setPadding(dpToPx(25), 0, dpToPx(25), 0)
        this.clipChildren = false
        this.clipToPadding = false
        this.setWillNotDraw(false)
        buildLevelViews()
    }

    @SuppressLint("SetTextI18n")
    private fun buildLevelViews() {
        val inflater = LayoutInflater.from(context)
        for (i in 0 until levelCount) {
            val container = inflater.inflate(LayoutRes.item_ps_level, levelLayout,false)
            val containerParams = container.layoutParams as LinearLayout.LayoutParams
            containerParams.width = 0
            // Heights grow by 40dp per column, from 50dp for the first to 170dp for the fourth;
            // zero width with weight 1 shares the row equally.
            containerParams.height = dpToPx(50 + 40 * i)
            containerParams.weight = 1f
            val shadowLayout = container.findViewById<ShadowLayout>(ViewIds.shadow_layout)
            val levelNameView = container.findViewById<TextView>(ViewIds.tv_level)
            val holder = LevelHolder(shadowLayout, levelNameView)
            holder.levelView.text = getLevelName(i)
            val shadowLayoutParams = holder.shadowView.layoutParams
            if (shadowLayoutParams is ViewGroup.MarginLayoutParams) {
                // Half the column gap on each side of the shadow leaves columnSpace between
                // neighbouring columns.
                shadowLayoutParams.marginStart = columnSpace / 2
                shadowLayoutParams.marginEnd = columnSpace / 2
            }
            holder.shadowView.layoutParams = shadowLayoutParams
            container.tag = holder
            container.setOnClickListener {
                if (isEnabled) {
                    // Column index i is level i + 1, so with start 2 a tap on the last column
                    // gives progress 2 and range 2..4; the SeekBar keeps progress within 0..max.
                    seekBar.progress = i + 1 - selectedLevel
                    onLevelSelectedListener?.invoke(
                        selectedLevel,
                        selectedLevel + seekBar.progress
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            levelLayout.addView(container)
        }
    }

    /**
     * Maps a zero-based column index to its label; any index outside 0..3 throws, which
     * buildLevelViews never passes since levelCount is 4.
     */
    private fun getLevelName(level: Int): String {
        val resId: Int
        when (level) {
            0 -> resId = StringIds.level_one
            1 -> resId = StringIds.level_two
            2 -> resId = StringIds.level_three
            3 -> resId = StringIds.level_four
            else -> throw IllegalArgumentException("Unknown level index $level.")
        }
        return context.getString(resId)
    }

    private fun refreshLevelViews() {
        val childCount = levelLayout.childCount
        // i runs one-based so it compares directly with the level range; with start 2 and progress
        // 1, columns two and three are highlighted and only the third gets the shadow.
        for (i in 1..childCount) {
            val holder = levelLayout.getChildAt(i - 1).tag as LevelHolder
            val endLevel = selectedLevel + seekBar.progress
            // When disabled, every column is drawn in the normal style whatever the range.
            if (isEnabled && i in selectedLevel..endLevel) {
                holder.shadowView.setBackgroundResource(DrawableIds.level_selected_bg)
                holder.levelView.setTextColor(DrawUtils.getColor(ColorRes2.level_text_selected))
                if (i == endLevel) {
                    holder.shadowView.setShadowEnable(true)
                    holder.shadowView.setShadowParams(intDpToPxFloat(8), intDpToPxFloat(16), 0f, intDpToPxFloat(8), Color.parseColor("#00000000"))
                } else {
                    holder.shadowView.setShadowEnable(false)
                }
            } else {
                holder.shadowView.setBackgroundResource(DrawableIds.level_normal_bg)
                holder.levelView.setTextColor(DrawUtils.getColor(ColorRes2.level_text_normal))
                holder.shadowView.setShadowEnable(false)
            }
        }
        this.invalidate()
    }

    override fun setSelectedLevelRange(startLevel: Int, endLevel: Int, minProgress: Int) {
        this.minProgress = minProgress
        // Start is clamped to 1..4, and the seek bar max becomes the number of levels above it,
        // e.g. 3 for start 1.
        selectedLevel = MathUtils.clamp(startLevel, 1, levelCount)
        val starPos = Math.max(endLevel, starPositionLevel)
        seekBar.max = levelCount - selectedLevel
        // Example: start 2, end 3, star position 4, minProgress 0 gives progress 2 and the range
        // 2..4.
        seekBar.progress = Math.max(minProgress, starPos - selectedLevel)
        refreshLevelViews()
        val childView = levelLayout.getChildAt(0)
        val observer = childView.viewTreeObserver
        // Seek bar margins depend on the first column's measured width, so they are set after the
        // next layout pass.
        observer.addOnGlobalLayoutListener(LevelLayoutListener(childView,this))
    }

    private var rangeListener: LevelRangeListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Turning off the parent's clipping lets content drawn past this view's bounds, such as
        // column shadows, stay visible.
        if (this.parent is ViewGroup) {
            (this.parent as ViewGroup).clipChildren = false
            (this.parent as ViewGroup).clipToPadding = false
        }
    }

    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        seekBar.isEnabled = enable
        // The progress drawable and start marker follow the enabled state, and the columns are
        // repainted because refreshLevelViews highlights only when enabled.
        seekBar.progressDrawable = ContextCompat.getDrawable(context,if (isEnabled()) DrawableIds.seek_progress_enabled else DrawableIds.seek_progress_disabled)
        seekStartView.visibility = if (isEnabled()) View.VISIBLE else View.INVISIBLE
        refreshLevelViews()
    }

    override fun setOnLevelRangeChangedListener(listener: LevelRangeListener) {
        this.rangeListener = listener
    }

    private class LevelHolder(val shadowView: ShadowLayout, val levelView: TextView)

    /** Aligns the seek bar with the level columns once the first column has been laid out. */
    private class LevelLayoutListener(private val mAnchor: View, private val mView: PsLevelChooseView) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            mAnchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val width = mAnchor.width
            val params = mView.seekBar.layoutParams as ViewGroup.MarginLayoutParams
            // Example: column width 200px and columnSpace 60px give a start margin of 70px plus
            // 200px per level before selectedLevel, and an end margin of 70px.
            params.marginStart = (width - mView.columnSpace) / 2 + (mView.selectedLevel - 1) * width
            params.marginEnd = (width - mView.columnSpace) / 2
            mView.seekBar.layoutParams = params
        }
    }

}

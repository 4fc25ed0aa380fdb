/*
 * Shows a row of seven tappable level bars that grow taller from left to right, and tracks which
 * one is selected. Each bar is inflated from one item layout and tagged with a Holder for its
 * shadow and label views. A click runs selectLevel, which restyles every bar, then reports the
 * clicked index to selectListener. getSelectedLevelIndex reads the same isSelected flags, so the
 * two always agree.
 */
package com.liulishuo.lingochamp.sp.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.liulishuo.ui.utils.DrawUtils
import com.liulishuo.ui.widget.ShadowLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.util2.dpToPx
import app.center.Colors
import spres.Drawables
import spres.Ids
import spres.Layouts

class SpSelectLevelView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Called with the selected bar's index. The index is 0 to 6 for a click, because the clicked
     * view is always one of the children.
     */
    var selectListener: ((Int) -> Unit)? = null

    private val levelCount = 7

    private val levelMargin = 4.dpToPx

    private class Holder(val shadowView: ShadowLayout, val levelView: TextView)

    init {
        /**
         * Lets each child draw outside its own bounds, which gives the selected bar's shadow room
         * to show.
         */
        clipChildren = false
        createLevelViews()
    }

    @SuppressLint("SetTextI18n")
    private fun createLevelViews() {
        val layoutInflater = LayoutInflater.from(context)
        repeat(levelCount) {
            val levelView = layoutInflater.inflate(Layouts.item_sp_level, this@SpSelectLevelView, false)
            val layoutParams = levelView.layoutParams as LayoutParams
            layoutParams.width = 0
            // Each bar is 20dp taller than the one before it: index 0 is 30dp and index 6 is
            // 150dp. Width 0 with weight 1 splits the row width equally.
            layoutParams.height = (30 + it * 20).dpToPx
            layoutParams.weight = 1f
            layoutParams.leftMargin = if (it == 0) 0 else levelMargin
            val shadowLayout = levelView.findViewById<ShadowLayout>(Ids.shadow_layout)
            val textView = levelView.findViewById<TextView>(Ids.tv_level)
            // selectLevel casts every child's tag to Holder, so any child added without this tag
            // would make it throw ClassCastException.
            levelView.tag = Holder(shadowLayout, textView)
            (levelView.tag as Holder).levelView.text = "Lv.${it + 1}"
            levelView.setOnClickListener { view ->
                selectLevel(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            addView(levelView)
        }
    }

    private fun selectLevel(view: View) {
        var selectPosition = -1
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            // Compares by identity, so exactly the clicked child ends up selected and every other
            // child is cleared.
            childView.isSelected = childView == view
            val holder = childView.tag as Holder
            if (childView.isSelected) {
                holder.levelView.setTextColor(DrawUtils.getColor(Colors.sp_level_text_selected))
                holder.levelView.setBackgroundResource(Drawables.bg_sp_level_selected)
                holder.shadowView.setShadowEnable(true)
                // horizontal offset keeps its default value
                holder.shadowView.setShadowParams(
                    8.dpToPx.toFloat(),
                    16.dpToPx.toFloat(),
                    dy = 8.dpToPx.toFloat(),
                    color = Color.parseColor("#8079f24b")
                )
            } else {
                holder.levelView.setTextColor(DrawUtils.getColor(Colors.sp_level_text_normal))
                holder.levelView.setBackgroundResource(Drawables.bg_sp_level_normal)
                holder.shadowView.setShadowEnable(false)
            }
            if (childView.isSelected) {
                selectPosition = index
            }
        }
        invalidate()
        // Runs after every bar is restyled, so the listener sees the new visual state. It gets -1
        // only if the view was not found among the children.
        selectListener?.invoke(selectPosition)
    }

    fun getSelectedLevelIndex(): Int {
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            if (childView.isSelected) {
                return index
            }
        }
        // -1 means no bar has been tapped yet.
        return -1
    }
}

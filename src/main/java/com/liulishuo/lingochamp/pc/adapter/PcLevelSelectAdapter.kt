/*
 * Binds each PCLevelModel into a level-select row inside a dialog, drawing its locked and selected
 * look and routing taps. Tapping the current level does nothing. Tapping an unlocked level, or any
 * level while pc_unlock_all_level is on, logs click_level_select, dismisses the dialog and starts
 * that level. Tapping a locked level opens a disallow dialog or the no-interest dialog. Clicks
 * compare selectedLevel with model.index, while styling compares it with the adapter position, so
 * the two agree only when each item's position equals its index.
 */
package com.liulishuo.lingochamp.pc.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.lingochamp.pc.PcColorIds
import com.liulishuo.lingochamp.pc.PcDrawableRes
import com.liulishuo.lingochamp.pc.PcStringIds
import com.liulishuo.lingochamp.pc.PremiumCourseLogger
import com.liulishuo.lingochamp.pc.activity.PCLevelUnitsActivity
import com.liulishuo.lingochamp.pc.model.PCLevelModel
import com.liulishuo.lingochamp.pc.widget.PcLessonDisAllowDialog
import com.liulishuo.ui.adapter.BaseRecyclerAdapter
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.fragment.BaseFragment
import app.appcontext.AppContext
import app.config4.AdminConfigHolder
import app.util2.intDpToPxFloat
import app.util2.setThrottledClickListener
import navigation.AppNavigator
import ums.UmsParam2

/**
 * selectedLevel is the zero-based index of the level now in use; baseFragment supplies the
 * context, analytics and the host activity.
 */
class PcLevelSelectAdapter(
    val baseFragment: BaseFragment,
    val dialog: BaseDialogFragment,
    val selectedLevel: Int
) : BaseRecyclerAdapter<PCLevelModel, RecyclerView.ViewHolder>(baseFragment.context2) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LevelSelectViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A position with no model is left unbound.
        val model = getItem(position) ?: return
        (holder as LevelSelectViewHolder).apply {
            // Model indices are zero-based but shown one-based: index 2 is formatted as level 3.
            nameView.text = AppContext.formatString(PcStringIds.levelName, model.index + 1)
            // The listener is set on every bind, so it acts on this bind's model.
            rootLayout.setThrottledClickListener {
                PremiumCourseLogger.logDebug("pclesson", "showLevelSelectDialog click")
                if (selectedLevel == model.index) {
                    // 当前所处的level
                    return@setThrottledClickListener
                } else {
                    // The admin flag lets every locked level through this branch; the analytics
                    // level value is one-based, like the label.
                    if (model.unlocked ||
                        AdminConfigHolder.getBoolean("admin.bool.pc_unlock_all_level", false)
                    ) {
                        // The host activity must be PCLevelUnitsActivity, or the cast below
                        // throws; the dialog is dismissed before the level starts.
                        baseFragment.doUmsAction(
                            "click_level_select",
                            UmsParam2("level", (model.index + 1).toString()),
                        )
                        // 非当前level & 已解锁
                        dialog.dismiss()
                        (baseFragment.activity as PCLevelUnitsActivity).startLevel(model.index, true)
                    } else {
                        // 非当前level & 未解锁课程
                        if (PremiumInterestHelper.hasPCLevelInterest(model.index) ||
                            UserHelper.isTwoCAccount()
                        ) {
                            // 对klevel有意向 or 2C 账号，点击展示不可学习弹窗
                            val text = if (PremiumInterestHelper.hasPCLevelInterest(model.index)) {
                                // Interest decides the message: an account with interest in this
                                // level gets the with-interest text even when it is also a 2C
                                // account.
                                AppContext.getString(PcStringIds.disallowWithInterest)
                            } else AppContext.getString(PcStringIds.disallowWithoutInterest)
                            val dialog = PcLessonDisAllowDialog.newInstance(text, model.index)
                            // This local dialog shadows the adapter's dialog property; the
                            // level-select dialog stays open on this path.
                            dialog.showWithOptions(baseFragment.parentFragmentManager, "PcLessonDisAllowDialog", true, true)
                        } else {
                            // 无意向且非2C账号，弹出展示Starmap
                            AppNavigator.getPCPlugin()
                                .showNoInterestDialog(
                                    baseFragment.parentFragmentManager,
                                    model.index,
                                    "4",
                                ) {}
                        }
                    }
                }
            }
            // The lock icon is hidden only when the level is unlocked and has interest, or the
            // admin flag is on. An unlocked level without interest therefore shows a lock yet
            // still opens on tap.
            shadowLayout.setShadowEnable(true)
            // 更新已解锁/未解锁态
            if (model.unlocked && PremiumInterestHelper.hasPCLevelInterest(model.index)
                || AdminConfigHolder.getBoolean("admin.bool.pc_unlock_all_level", false)
            ) {
                iconView.visibility = View.INVISIBLE
            } else {
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(getContext()!!.getDrawable(PcDrawableRes.levelLocked))
            }
            // 更新选中态
            if (position == selectedLevel) {
                // Colors come from uiConfig strings; Color.parseColor throws
                // IllegalArgumentException on an unparseable value, which fails the bind.
                shadowLayout.background = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                                Color.parseColor(model.uiConfig.bgStartColor),
                                Color.parseColor(model.uiConfig.bgEndColor)
                        )
                ).apply { cornerRadius = intDpToPxFloat(8) }
                shadowLayout.setShadowParams(
                        dx = intDpToPxFloat(8),
                        dy = intDpToPxFloat(8),
                        color = Color.parseColor(model.uiConfig.bgStartColor)
                )
                nameView.setTextColor(Color.WHITE)
                // This runs after the lock block, so the selected icon replaces any lock icon on
                // this row.
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(getContext()!!.getDrawable(PcDrawableRes.levelSelected))
            } else {
                // Unselected rows set the background, shadow and text color explicitly, so a
                // recycled holder drops any selected styling.
                shadowLayout.background = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(Color.WHITE, Color.WHITE)
                ).apply { cornerRadius = intDpToPxFloat(8) }
                shadowLayout.setShadowParams(
                        dx = intDpToPxFloat(8),
                        dy = intDpToPxFloat(8),
                        radius = 4F,
                        color = Color.argb(15, 0, 0, 0)
                )
                nameView.setTextColor(getContext()!!.resources.getColor(PcColorIds.levelNameDefault))
            }
        }
    }
}

/*
 * Binds one lesson row of a level's lesson list and also supplies that row's sticky header. bind
 * stores the lesson, unit, level and unlock values, and the header callbacks only read that stored
 * state, so bind must run before the header is bound. The header id comes from the lesson's show
 * type, and only lessons flagged as the first item of their group report a header. The header
 * shows a unit title in the level's gradient colors. Depending on show type, displayInterval and
 * unlock state, it also shows a lock icon and tip, or a glossary button with one of three click
 * behaviours.
 */
package com.liulishuo.lingochamp.pc.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import app.util2.dpToPxFloat
import app.util2.intDpToPxFloat
import app.util2.setThrottledClickListener
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.router.LinkUrlBuilder
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.lingochamp.pc.PcDrawableRes
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.lingochamp.pc.PcStringIds
import com.liulishuo.lingochamp.pc.adapter.openPremiumOrStarMap
import com.liulishuo.lingochamp.pc.model.LessonShowType
import com.liulishuo.lingochamp.pc.model.PCLessonModel
import com.liulishuo.lingochamp.pc.model.PCLevelModel
import com.liulishuo.lingochamp.pc.model.PCUnitModel
import com.liulishuo.lingochamp.pc.util.PcLessonLauncher
import com.liulishuo.lingochamp.pc.util.PcLevelListCache
import com.liulishuo.lingochamp.pc.widget.PcLessonDisAllowDialog
import com.liulishuo.model.pc.PCUIConfigModel
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.utils.DrawUtils
import com.liulishuo.ui.widget.GradientTextView
import com.liulishuo.ui.widget.ShadowLayout
import sticky.header.StickyHeaderCallback
import ui.style.GradientFactory
import navigation.AppNavigator

/**
 * userAction is the host fragment; the glossary clicks use it to log events and to open the
 * premium or star-map entrance.
 */
class PcLevelLessonVH(parent: ViewGroup, val userAction: BaseFragment) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(PcLayoutIds.item_pc_level_lesson, parent, false)
), StickyHeaderCallback {

    val itemRoot: ConstraintLayout = itemView.findViewById(PcIdRes.crl_pc_lesson_item_root)

    val kindIcon: ImageView = itemView.findViewById(PcIdRes.iv_pc_lesson_kind)

    val preLayout: LinearLayout = itemView.findViewById(PcIdRes.ll_pc_lesson_pre)
    val preNameView: TextView = itemView.findViewById(PcIdRes.tv_pc_lesson_pre_name)
    val preKindView: TextView = itemView.findViewById(PcIdRes.tv_pc_lesson_pre_kind)

    val supportKindView: TextView = itemView.findViewById(PcIdRes.tv_pc_lesson_support_kind)

    val statusIcon: ImageView = itemView.findViewById(PcIdRes.iv_pc_lesson_status)

    val expandBottomView: View = itemView.findViewById(PcIdRes.expand_bottom_view)

    /**
     * Stays null until bind runs; hasHeaders and getHeaderId then fall back to false and
     * Long.MIN_VALUE.
     */
    private var lessonModel: PCLessonModel? = null
    private var unitIndex: Int = 0
    private var levelIndex: Int = 0
    private var isAfterUnlocked = false
    /**
     * Units whose index is at most this value count as unlocked, so with unlockedIndex 2 the units
     * 0, 1 and 2 are open.
     */
    private var unlockedIndex: Int = 0

    /**
     * Only when this is true and the lesson is a presentation does the header show the glossary
     * button instead of the lock views.
     */
    private var displayInterval = false

    private var levelModel: PCLevelModel? = null
    private var unitModel: PCUnitModel? = null

    /**
     * Builds one header view and puts a HeaderHolder in its tag, so bindHeaderView can reach the
     * child views without looking them up again.
     */
    override fun createHeaderView(parent: RecyclerView): View {
        val headerView = LayoutInflater.from(parent.context).inflate(PcLayoutIds.item_pc_lesson_header, parent, false)

        headerView.tag = HeaderHolder(
            headerView.findViewById(PcIdRes.tv_unit_title),
            headerView.findViewById(PcIdRes.tv_lock_tip),
            headerView.findViewById(PcIdRes.iv_lock),
            headerView.findViewById(PcIdRes.bottom_line),
            headerView.findViewById(PcIdRes.sl_glossary),
            headerView.findViewById(PcIdRes.iv_glossary)
        )

        return headerView
    }

    /**
     * Reports a header only for the lesson that starts its group; a missing lesson or flag counts
     * as no header.
     */
    override fun hasHeaders(): Boolean {
        return lessonModel?.firstGroupItem ?: false
    }

    /**
     * Uses only the state stored by the last bind call, so the header reflects whichever row was
     * bound most recently.
     */
    override fun bindHeaderView(view: View, headerPosition: Long) {
        val holder = view.tag as HeaderHolder

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // config colors must be valid color strings.
        levelModel?.uiConfig?.let {
            holder.titleView.setColors(Color.parseColor(it.bgStartColor), Color.parseColor(it.bgEndColor))
        }

        lessonModel?.let {
            // The title is built from the unit index, the level model's index (0 when there is no
            // level) and the show type.
            holder.titleView.text = PcLessonLauncher.getLessonTitle(unitIndex, levelModel?.index ?: 0, it.showType)

            // Every visibility and click listener is set again in each branch, so a reused header
            // does not keep the state of another row.
            if (it.showType == LessonShowType.PRESENTATION && displayInterval) {
                holder.lockTipView.visibility = View.GONE
                holder.lockView.visibility = View.GONE
                holder.glossaryShadowLayout.visibility = View.VISIBLE

                levelModel?.uiConfig?.let { uiConfig ->
                    holder.glossaryShadowLayout.background =
                        GradientFactory.createGradient(
                            uiConfig.bgStartColor,
                            uiConfig.bgEndColor,
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            30.intDpToPxFloat()
                        )

                    holder.glossaryShadowLayout.setShadowParams(
                        20.intDpToPxFloat(), dpToPxFloat(20f), 0f, 8f,
                        DrawUtils.withAlpha(PCUIConfigModel.getMidColor(uiConfig.bgStartColor, uiConfig.bgEndColor), 50)
                    )
                }

                // The first check is the premium interest for this level; without it the glossary
                // stays locked whatever the unit's unlock state.
                if (!PremiumInterestHelper.hasPCLevelInterest(levelIndex)) {
                    holder.glossaryIv.setImageResource(PcDrawableRes.ic_pc_glossary_locked)
                    // The click opens the premium or star-map entrance for the level model's
                    // index, falling back to 0.
                    holder.glossaryShadowLayout.setThrottledClickListener(action = {
                        openPremiumOrStarMap(userAction, levelModel?.index ?: 0, EntranceType.PC_STAR_MAP)
                    })
                } else if (isAfterUnlocked || unitIndex <= unlockedIndex) {
                    // This branch runs when the whole level is before the furthest unlocked level,
                    // or when this unit is at or before the unlocked unit.
                    holder.glossaryIv.setImageResource(PcDrawableRes.ic_pc_glossary)
                    // Logs status "1" with the level and unit indexes, then launches the glossary
                    // page built from the level and unit ids.
                    holder.glossaryShadowLayout.setThrottledClickListener(action = {
                        userAction.doUmsAction(
                            "click_glossary", mapOf(
                                "status" to "1",
                                "level_index" to levelIndex.toString(),
                                "unit_index" to unitIndex.toString()
                            )
                        )

                        AppNavigator.getFlutterCenterPlugin().run {
                            launchFlutterActivity(
                                view.context,
                                LinkUrlBuilder.buildGlossaryUrl(
                                    levelModel?.id.toString(),
                                    unitModel?.id.toString()
                                )
                            )
                        }
                    })
                } else {
                    // The unit has not been reached yet: the click logs status "0" and shows the
                    // locked-glossary dialog.
                    holder.glossaryIv.setImageResource(PcDrawableRes.ic_pc_glossary_locked)
                    // The dialog is shown through the header context cast to BaseActivity, so the
                    // header must live inside a BaseActivity.
                    holder.glossaryShadowLayout.setThrottledClickListener(action = {
                        userAction.doUmsAction(
                            "click_glossary", mapOf(
                                "status" to "0",
                                "level_index" to levelIndex.toString(),
                                "unit_index" to unitIndex.toString()
                            )
                        )

                        PcLessonDisAllowDialog.newInstance(AppContext.getString(PcStringIds.pc_glossary_locked_tip), levelIndex).showWithOptions(
                            (view.context as BaseActivity).supportFragmentManager,
                            "PcLessonDisAllowDialog",
                            true,
                            true
                        )
                    })
                }
            } else {
                // For any other show type, or when displayInterval is false, the glossary button
                // is hidden and the lock tip is always shown.
                holder.glossaryShadowLayout.visibility = View.GONE

                // Example: with isAfterUnlocked false, unlockedIndex 2 and unitIndex 3, the lock
                // icon becomes visible.
                if (isAfterUnlocked || unitIndex <= unlockedIndex) {
                    holder.lockView.visibility = View.GONE
                } else {
                    holder.lockView.visibility = View.VISIBLE
                }
                holder.lockTipView.visibility = View.VISIBLE
            }
        }

        // This runs even when no lesson is bound, and then relies on the default indexes of 0,
        // which count as unlocked.
        if (isAfterUnlocked || unitIndex <= unlockedIndex) {
            holder.bottomLineView.visibility = View.VISIBLE
        } else {
            holder.bottomLineView.visibility = View.GONE
        }
    }

    /**
     * Gives the header id as the ordinal of the lesson's show type, so lessons with the same show
     * type share one id; a missing lesson or show type gives Long.MIN_VALUE.
     */
    override fun getHeaderId(): Long {
        return lessonModel?.let {
            it.showType?.ordinal?.toLong() ?: Long.MIN_VALUE
        } ?: Long.MIN_VALUE
    }

    /**
     * Must be called for each row before the header callbacks run; displayInterval defaults to
     * false, which hides the glossary branch.
     */
    fun bind(
        lessonModel: PCLessonModel,
        unitIdx: Int,
        levelIdx: Int,
        unlockedIdx: Int,
        unitModel: PCUnitModel?,
        levelModel: PCLevelModel,
        displayInterval: Boolean = false
    ) {
        this.lessonModel = lessonModel
        unitIndex = unitIdx
        unlockedIndex = unlockedIdx
        levelIndex = levelIdx
        this.unitModel = unitModel
        this.levelModel = levelModel
        this.displayInterval = displayInterval

        // Finds the last cached level whose unlocked flag is set. If its index is above levelIdx,
        // this level has been passed and all its units count as unlocked. Example: the furthest
        // unlocked index 3 gives true for level 2 and false for level 3. last throws
        // NoSuchElementException when no cached level is unlocked.
        isAfterUnlocked = PcLevelListCache.getInstance().getLevelList().last(PCLevelModel::unlocked).index > levelIdx
    }

    /**
     * Stored in the header view's tag by createHeaderView and cast back in bindHeaderView, so only
     * views made by createHeaderView can be bound.
     */
    private class HeaderHolder(
        val titleView: GradientTextView, val lockTipView: TextView,
        val lockView: ImageView, val bottomLineView: View,
        val glossaryShadowLayout: ShadowLayout,
        val glossaryIv: ImageView
    )
}

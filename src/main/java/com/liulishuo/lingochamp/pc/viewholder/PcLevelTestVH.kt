/*
 * Renders the level-test row of a level's list using the same layout as the unit title rows, with
 * that layout's extra view hidden. A tap clears the saved last-clicked unit for this level
 * position. It then either closes the lesson catalog after posting a FlagHolder event, or opens
 * the units screen for the level. bind switches between a locked look, with a lock icon and, for
 * lower positions, an unlock-stars hint, and an unlocked look that shows the score.
 */
package com.liulishuo.lingochamp.pc.viewholder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.appcontext.AppContext
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.lingochamp.pc.PcStringIds
import com.liulishuo.lingochamp.pc.activity.PCLevelUnitsActivity
import com.liulishuo.lingochamp.pc.activity.PcLessonCatalogActivity
import com.liulishuo.lingochamp.pc.model.PcLevelTestModel
import com.liulishuo.lingochamp.pc.util.PcLessonPosCache
import com.liulishuo.ui.fragment.BaseFragment
import lesson.params.FlagHolder
import org.greenrobot.eventbus.EventBus
import itemview.ItemHolder

/**
 * position is the key for PcLessonPosCache, the level passed to PCLevelUnitsActivity.launch, and
 * the threshold for showing the unlock hint.
 */
class PcLevelTestVH(private val fragment: BaseFragment, private val position: Int, fragmentManager: FragmentManager) : ItemHolder<PcLevelTestModel>() {
    override fun getLayoutId(): Int {
        return PcLayoutIds.item_pc_unit_title
    }

    private lateinit var titleView: TextView
    private lateinit var scoreView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var lockView: View

    override fun bindViews(root: View) {
        titleView = root.findViewById(PcIdRes.pc_unit_title_tv)
        scoreView = root.findViewById(PcIdRes.pc_level_score_iv)
        descriptionView = root.findViewById(PcIdRes.pc_level_unlock_desc_tv)
        lockView = root.findViewById(PcIdRes.pc_level_lock_iv)

        // The unit-title layout's extra view is not used for the level test, so it is hidden here.
        root.findViewById<View>(PcIdRes.pc_unit_title_extra).visibility = View.GONE

        // The cache is updated before navigating, so the screen that opens next sees
        // lastClickUnitIndex as -1.
        root.setOnClickListener {
            PcLessonPosCache.loadLessonPos(position)?.let {
                //清除跳转进度
                it.lastClickUnitIndex = -1
                // When loadLessonPos returns null, nothing is saved and the click only navigates.
                PcLessonPosCache.saveLessonPos(position, it)
            }

            // Inside the catalog, the FlagHolder(true) event is posted before the activity
            // finishes; anywhere else the units screen is launched with true.
            if (fragment.getBaseActivity() is PcLessonCatalogActivity) {
                EventBus.getDefault().post(FlagHolder(true))
                fragment.getBaseActivity().finish()
            } else {
                PCLevelUnitsActivity.launch(
                    fragment.getBaseActivity(),
                    position,
                    true
                )
            }
        }
    }

    override fun bindTitle() {
        titleView.setText(PcStringIds.pc_level_test_title)
    }

    /**
     * A null model leaves every view as it was from the previous bind.
     */
    override fun bind(model: PcLevelTestModel?, index: Int) {
        model?.let {
            if (it.isLocked) {
                scoreView.visibility = View.GONE
                descriptionView.visibility = View.VISIBLE
                lockView.visibility = View.VISIBLE

                // Example: position 5 shows the hint with the model's unlockStars, while position
                // 6 hides the description view.
                if (position < 6) { //六级及以上不显示解锁提示
                    descriptionView.text = AppContext.getString(PcStringIds.pc_level_test_unlock_stars, it.unlockStars)
                } else {
                    descriptionView.visibility = View.GONE
                }
            } else {
                // The score string is written into the score view exactly as the model holds it.
                scoreView.visibility = View.VISIBLE
                descriptionView.visibility = View.GONE
                lockView.visibility = View.GONE
                scoreView.text = it.score
            }
        }
    }
}

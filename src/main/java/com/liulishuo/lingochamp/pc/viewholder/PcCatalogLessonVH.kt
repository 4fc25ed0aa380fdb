/*
 * Shows one lesson row of a catalog list and handles taps on it. bindData stores the model and
 * shows either a star row or a lock icon; the click listener set up in bindViews reads that stored
 * model and the lock icon's visibility when the row is tapped. A tap on a locked row opens a
 * PcLessonDisAllowDialog. Any other tap records the unit and lesson in PcLessonPosCache under
 * levelIndex, posts a LessonPosition on the default EventBus, and passes a PcLaunchModel to
 * PcLessonLauncher. bindViews must run before bindData, because bindData writes to the lateinit
 * views.
 */
package com.liulishuo.lingochamp.pc.viewholder

import adapter.ItemViewHolder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.liulishuo.lingochamp.pc.PcDrawableRes
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.lingochamp.pc.PcStringIds
import com.liulishuo.lingochamp.pc.model.PcCatalogLessonModel
import com.liulishuo.lingochamp.pc.model.PcLaunchModel
import com.liulishuo.lingochamp.pc.util.PcLessonLauncher
import com.liulishuo.lingochamp.pc.util.PcLessonPosCache
import com.liulishuo.lingochamp.pc.widget.PcLessonDisAllowDialog
import com.liulishuo.ui.fragment.BaseFragment
import app.appcontext.AppContext
import lesson.params.LessonPosition
import org.greenrobot.eventbus.EventBus
import ums.UmsParam
import app.util2.dpToPx

/**
 * levelIndex is the key for every PcLessonPosCache read and write here, and it is also passed to
 * the dialog.
 */
class PcCatalogLessonVH(
    private val fragment: BaseFragment,
    private val fragmentManager: FragmentManager, // Used for dialog
    private val levelIndex: Int
) : ItemViewHolder<PcCatalogLessonModel>() {
    
    private lateinit var titleView: TextView
    private lateinit var starView: LinearLayout
    private lateinit var lockView: View
    
    /**
     * Holds the model from the most recent bindData call. It stays null until then and is set back
     * to null if bindData receives null.
     */
    private var lessonModel: PcCatalogLessonModel? = null

    override fun getLayoutId(): Int = PcLayoutIds.catalog_lesson_item

    override fun bindViews(root: View) {
        titleView = root.findViewById(PcIdRes.pc_lesson_title_tv)
        starView = root.findViewById(PcIdRes.pc_lesson_star_ll)
        lockView = root.findViewById(PcIdRes.pc_lesson_lock_iv)
        
        root.setOnClickListener {
            // Locked state comes from the lock view's current visibility, not from the model.
            // After a bind with a null model, the visibility left by the previous bind still
            // applies.
            if (lockView.visibility == View.VISIBLE) {
                // Show Disallow Dialog
                com.liulishuo.lingochamp.pc.widget.PcLessonDisAllowDialog
                    .newInstance(AppContext.getString(PcStringIds.lesson_disallow_tip), levelIndex)
                    .showWithOptions(fragmentManager, "PcLessonDisAllowDialog", true, true)
            } else {
                // Launch Lesson
                lessonModel?.let { model ->
                     // Remember the clicked unit and lesson
                     val cache = PcLessonPosCache
                     val pos = cache.loadLessonPos(levelIndex)
                     // The cache is only updated when an entry already exists for this level. No
                     // entry is created here.
                     if (pos != null) {
                         pos.lastClickUnitIndex = model.unitIndex
                         pos.lastClickLessonId = model.lessonId
                         cache.saveLessonPos(levelIndex, pos)
                     }

                     // Launch
                     val launchModel = PcLaunchModel(
                        model.lessonId,
                        model.levelId,
                        model.unitId,
                        model.title,
                        model.title,
                        levelIndex,
                        model.unitIndex,
                        model.lessonIndex,
                        model.sessionType,
                        model.sessionKind,
                        model.isLastLessonOfUnit,
                        model.isOtherUnitsFinished,
                        model.hasLearnedBefore
                     )

                     // Post LessonPosition (EventBus)
                     org.greenrobot.eventbus.EventBus.getDefault().post(
                        LessonPosition(
                            launchModel.lessonIndex,
                            launchModel.lessonId,
                            launchModel.unitIndex,
                            launchModel.levelIndex
                        )
                     )

                     // Use Launcher
                     PcLessonLauncher.reportPremiumCourseAndLaunch(
                        fragment.requireContext(),
                        fragment,
                        launchModel,
                        root
                    ) {
                         // Remember the launched lesson as the last clicked one
                         val p = PcLessonPosCache.loadLessonPos(launchModel.levelIndex)
                         // Runs inside the launcher's callback, so it reloads the entry rather
                         // than reusing pos. The lesson id is only written if an entry exists at
                         // that point.
                         if (p != null) {
                             p.lastClickLessonId = launchModel.lessonId
                             PcLessonPosCache.saveLessonPos(launchModel.levelIndex, p)
                         }
                     }
                }
                // Runs on every unlocked tap, even when lessonModel is null. In that case the
                // lesson id parameter is null.
                fragment.doUmsAction("click_lesson", UmsParam("lesson_id", lessonModel?.lessonId))
            }
        }
    }

    override fun bindData(model: PcCatalogLessonModel?, position: Int) {
        lessonModel = model
        // A null model changes nothing, so the title, visibility and stars from the earlier bind
        // stay on screen.
        model?.let {
            titleView.text = it.title
            
            if (it.isLocked) {
                starView.visibility = View.GONE
                lockView.visibility = View.VISIBLE
            } else {
                starView.visibility = View.VISIBLE
                lockView.visibility = View.GONE
                updateStars(it.stars)
            }
        }
    }

    private fun updateStars(count: Int) {
        // Create the star images on first use
        if (starView.childCount == 0) {
            // Adds four 20dp square images only when the row is empty. Later binds reuse these
            // same children.
            repeat(4) {
                val iv = ImageView(starView.context)
                iv.layoutParams = LinearLayout.LayoutParams(
                   20.dpToPx(), 20.dpToPx()
                )
                starView.addView(iv)
            }
        }
        
        for (i in 0 until starView.childCount) {
            val child = starView.getChildAt(i)
            // A nonzero count fills images with index below count and shows the rest as empty. For
            // example, count 2 fills 0 and 1 and empties 2 and 3, and count 6 fills all four. A
            // count of 0 clears every image.
            if (child is ImageView && count != 0) {
                if (i < count) {
                     child.setImageResource(PcDrawableRes.star_filled)
                } else {
                     child.setImageResource(PcDrawableRes.star_empty)
                }
            } else {
                // No stars earned: clear the images
                (child as? ImageView)?.setImageResource(0)
            }
        }
    }
    
    /**
     * Does nothing on recycle, so the click listener, the star children and lessonModel stay until
     * the next bind.
     */
    override fun onViewRecycled() {
    }

    companion object
}

package com.liulishuo.lingochamp.pc.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import app.util2.setThrottledClickListener
import com.liulishuo.lingochamp.pc.PcDrawableRes
import com.liulishuo.lingochamp.pc.PcStringIds
import com.liulishuo.lingochamp.pc.R
import com.liulishuo.lingochamp.pc.fragment.PCLevelUnitsFragment
import com.liulishuo.lingochamp.pc.model.LessonShowType
import com.liulishuo.lingochamp.pc.model.LevelStatus
import com.liulishuo.lingochamp.pc.model.PCLessonModel
import com.liulishuo.lingochamp.pc.model.PCLevelModel
import com.liulishuo.lingochamp.pc.model.PCLevelResponseModel
import com.liulishuo.lingochamp.pc.model.PcLTResultResponseModel
import com.liulishuo.lingochamp.pc.model.PcLaunchModel
import com.liulishuo.lingochamp.pc.model.PcLessonPos
import com.liulishuo.lingochamp.pc.model.PcLessonReportModel
import com.liulishuo.lingochamp.pc.util.PcLessonLauncher
import com.liulishuo.lingochamp.pc.util.PcLessonPosCache
import com.liulishuo.lingochamp.pc.util.PcLevelListCache
import com.liulishuo.lingochamp.pc.viewholder.LevelTestViewHolder
import com.liulishuo.lingochamp.pc.viewholder.PcDefaultVH
import com.liulishuo.lingochamp.pc.viewholder.PcLevelLessonVH
import com.liulishuo.lingochamp.pc.widget.PcLessonDisAllowDialog
import navigation.AppNavigator

/**
 * The rows under the level map: the lessons of the selected unit, or one level-test row, or one
 * default row once the level is done. A row's showType picks its holder. Within the furthest
 * unlocked level an unfinished lesson opens only when it is the next one (normalLessonId) of an
 * unlocked unit.
 */
class PcLevelLessonAdapter(
    private val fragment: PCLevelUnitsFragment,
    private val levelModel: PCLevelModel,
    private val lessonPos: PcLessonPos
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val lessons = ArrayList<PCLessonModel>()
    private var levelResponse: PCLevelResponseModel? = null
    private var ltResult: PcLTResultResponseModel? = null
    private var unitIndex = 0
    private var highlightLessonId = ""
    private var highlightEnabled = false

    /** Shows the glossary entrance in the presentation group's header. */
    var isAllowUnlock = false

    fun setLevelResponse(levelResponse: PCLevelResponseModel) {
        this.levelResponse = levelResponse
    }

    fun setLtResult(result: PcLTResultResponseModel?) {
        ltResult = result
        notifyDataSetChanged()
    }

    fun setUnitIndex(unitIndex: Int) {
        this.unitIndex = unitIndex
    }

    fun setHighlightLessonId(lessonId: String) {
        highlightLessonId = lessonId
    }

    fun setHighlightEnabled(enabled: Boolean) {
        highlightEnabled = enabled
    }

    fun clear() = lessons.clear()

    fun addAll(items: List<PCLessonModel>) = lessons.addAll(items)

    override fun getItemCount(): Int = lessons.size

    override fun getItemViewType(position: Int): Int = lessons[position].showType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (LessonShowType.values()[viewType]) {
            LessonShowType.LEVEL_TEST -> LevelTestViewHolder(parent)
            LessonShowType.DEFAULT -> PcDefaultVH(parent)
            else -> PcLevelLessonVH(parent, fragment)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PcLevelLessonVH -> bindLesson(holder, position)
            is LevelTestViewHolder -> bindLevelTest(holder)
            is PcDefaultVH -> {
                holder.descView.text = AppContext.getString(R.string.pc_level_completed)
                holder.button.isVisible = false
            }
        }
    }

    private fun bindLesson(holder: PcLevelLessonVH, position: Int) {
        val lesson = lessons[position]
        holder.bind(lesson, unitIndex, levelModel.index, lessonPos.unlockUnitIndex,
            levelResponse?.units?.getOrNull(unitIndex), levelModel, isAllowUnlock)
        val presentation = lesson.showType == LessonShowType.PRESENTATION
        holder.preLayout.isVisible = presentation
        holder.preNameView.isVisible = presentation
        holder.preKindView.isVisible = presentation
        holder.preNameView.text = lesson.localizedName
        holder.preKindView.text = lesson.kindName
        holder.supportKindView.isVisible = !presentation
        holder.supportKindView.text = lesson.kindName
        when {
            lesson.isFinished -> holder.statusIcon.setImageResource(PcDrawableRes.star_filled)
            isLocked(lesson) -> holder.statusIcon.setImageResource(PcDrawableRes.levelLocked)
        }
        holder.statusIcon.isInvisible = !lesson.isFinished && !isLocked(lesson)
        holder.itemRoot.isSelected = highlightEnabled && lesson.id == highlightLessonId
        holder.expandBottomView.isVisible = position == lessons.lastIndex
        holder.itemRoot.setThrottledClickListener { launchLesson(holder.adapterPosition, holder.itemView) }
    }

    private fun bindLevelTest(holder: LevelTestViewHolder) {
        val stars = levelResponse?.stars ?: 0
        val unlockStars = PcLessonLauncher.getLevelOpacity(levelModel.index)
        val result = ltResult
        holder.descView.text = if (result != null) AppContext.getString(R.string.pc_level_test_score, result.score)
            else AppContext.getString(PcStringIds.pc_level_test_unlock_stars, unlockStars)
        holder.testView.setText(R.string.pc_level_test_start)
        holder.againView.setText(R.string.pc_level_test_again)
        holder.testView.isVisible = result == null
        holder.againView.isVisible = result != null
        val open = View.OnClickListener {
            if (lessonPos.status == LevelStatus.LEARNING || stars < unlockStars) {
                showDisallow(AppContext.getString(PcStringIds.pc_level_test_unlock_stars, unlockStars))
                return@OnClickListener
            }
            lessonPos.lastClickLevelTestFlag = true
            PcLessonPosCache.saveLessonPos(levelModel.index, lessonPos)
            AppNavigator.getLtPlugin().openLevelTest(fragment.requireActivity(), levelModel.index, levelModel.id, 1, stars)
        }
        holder.testView.setOnClickListener(open)
        holder.againView.setOnClickListener(open)
    }

    private fun isLocked(lesson: PCLessonModel): Boolean {
        val laterLevelUnlocked = (PcLevelListCache.getInstance().getLevelList().lastOrNull { it.unlocked }?.index ?: 0) > levelModel.index
        if (laterLevelUnlocked || lesson.isFinished) return false
        return unitIndex > lessonPos.unlockUnitIndex || lesson.id != lessonPos.normalLessonId
    }

    private fun showDisallow(text: String) =
        PcLessonDisAllowDialog.newInstance(text, levelModel.index)
            .showWithOptions(fragment.childFragmentManager, "PcLessonDisAllowDialog", true, true)

    /**
     * Opens the lesson at this position of the unit shown, as a tap on its row does: a locked one
     * explains why, an open one is remembered as the last click and launched.
     */
    fun launchLesson(lessonIndex: Int?, view: View) {
        val lesson = lessons.getOrNull(lessonIndex ?: return) ?: return
        val response = levelResponse ?: return
        val unit = response.units.getOrNull(unitIndex) ?: return
        if (lesson.showType == LessonShowType.LEVEL_TEST || lesson.showType == LessonShowType.DEFAULT) return
        if (isLocked(lesson)) {
            showDisallow(AppContext.getString(PcStringIds.lesson_disallow_tip))
            return
        }
        lessonPos.lastClickUnitIndex = unitIndex
        lessonPos.lastClickLessonId = lesson.id
        lessonPos.lastClickLevelTestFlag = false
        PcLessonPosCache.saveLessonPos(levelModel.index, lessonPos)

        val isLastLesson = unit.lessons.none { !it.isFinished && it.id != lesson.id }
        val isLastUnit = response.units.none { !it.finished && it.id != unit.id }
        fragment.setLessonReport(PcLessonReportModel(lesson, levelModel.index, unitIndex, isLastUnit, isLastLesson,
            response.levelId, response.hasLevelTest, unit.id, lesson.isFinished))
        PcLessonLauncher.reportPremiumCourseAndLaunch(view.context, fragment,
            PcLaunchModel(lesson.id, response.levelId, unit.id, lesson.kindName, lesson.localizedName, levelModel.index,
                unitIndex, lessonIndex, lesson.type.value, lesson.kind.value, isLastLesson, isLastUnit, lesson.isFinished),
            view, null)
    }
}

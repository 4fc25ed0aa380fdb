/*
 * Lays out a course's lessons in a RecyclerView: row 0 is always a course header, and the
 * following rows are lessons drawn with either a score layout or a name layout. getItemViewType
 * picks the layout from the position, headerVisible and headerCount. onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder fills it with a lesson fetched through getLesson.
 * Binding the score row at position 1 while the stored guide flag is unset queues
 * LessonGuideListener, which waits for the next layout pass and then opens a guide dialog that
 * highlights that row.
 */
package learn.adapter

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import res.LayoutIds
import com.liulishuo.center.utils.UserSpCache
import com.liulishuo.lingochamp.learn.dialog.LessonGuideDialog
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.lingochamp.learn.viewholder.CourseInfoViewHolder
import com.liulishuo.lingochamp.learn.viewholder.LessonNameViewHolder
import com.liulishuo.lingochamp.learn.viewholder.LessonScoreViewHolder
import com.liulishuo.model.course.CourseModel
import com.liulishuo.ui.adapter.BaseRecyclerAdapter
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.fragment.BaseFragment

class LessonAdapter(baseFragment: BaseFragment) : BaseRecyclerAdapter<LessonModel, RecyclerView.ViewHolder>(baseFragment.context2) {

    /**
     * When headerVisible is false, positions 1 through headerCount use the score layout and later
     * positions use the name layout; the value is also handed to each score holder on bind.
     */
    var headerCount: Int = 1
    /**
     * When true, every row after the header uses the score layout and headerCount no longer
     * decides the layout; it is also copied into new header and score holders, so changing it does
     * not restyle holders already created.
     */
    var headerVisible: Boolean = false
    /**
     * Course shown in the header row; it is passed to the header holder as is, even when null.
     */
    var courseModel: CourseModel? = null

    /**
     * Kept so the guide listener can show its dialog through this fragment's child fragment
     * manager.
     */
    private val fragment: BaseFragment = baseFragment

    /**
     * Takes the base class's result for the position and subtracts one; the outcome is used as the
     * lesson index in getLesson and is handed to both lesson holders on bind.
     */
    override fun getViewTypeForPosition(position: Int): Int {
        return super.getViewTypeForPosition(position) - 1
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + 1 // extra for header view
    }

    /**
     * Example with headerCount 1 and headerVisible false: position 0 is the header, position 1
     * uses the score layout, and position 2 onward uses the name layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (headerVisible) {
            if (position == 0) TYPE_COURSE_INFO_VIEW_HOLDER else TYPE_LESSON_SCORE_VIEW_HOLDER
        } else {
            if (position == 0) TYPE_COURSE_INFO_VIEW_HOLDER else if (position <= headerCount) TYPE_LESSON_SCORE_VIEW_HOLDER else TYPE_LESSON_NAME_VIEW_HOLDER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base bind runs first, then the holder is cast according to the type computed here,
        // so this type must match the holder that onCreateViewHolder built for it.
        super.onBindViewHolder(holder, position)

        when (getItemViewType(position)) {
            TYPE_COURSE_INFO_VIEW_HOLDER -> {
                val vh = holder as CourseInfoViewHolder
                vh.bindCourse(courseModel)
            }
            TYPE_LESSON_SCORE_VIEW_HOLDER -> {
                val vh = holder as LessonScoreViewHolder
                vh.bindLesson(getViewTypeForPosition(position), getLesson(position), headerCount)
                // The flag is written before the listener is added, so a later bind of position 1
                // does not queue a second listener; the dialog waits for layout because it
                // highlights this row's view.
                if (position == 1 && !UserSpCache.getBoolean("guide.bool.showed_lesson_guide")) {
                    UserSpCache.putBoolean("guide.bool.showed_lesson_guide", true)
                    vh.itemView.viewTreeObserver.addOnGlobalLayoutListener(LessonGuideListener(vh, this))
                }
            }
            TYPE_LESSON_NAME_VIEW_HOLDER -> {
                val vh = holder as LessonNameViewHolder
                vh.bindLesson(getViewTypeForPosition(position), getLesson(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COURSE_INFO_VIEW_HOLDER -> CourseInfoViewHolder(getInflater().inflate(LayoutIds.headerView, parent, false)).apply {
                showOriginalTitle = headerVisible
            }
            // Both lesson holders cast getContext() to BaseActivity, so the cast throws unless the
            // context is one.
            TYPE_LESSON_SCORE_VIEW_HOLDER -> LessonScoreViewHolder(getInflater().inflate(LayoutIds.lessonItem, parent, false), getContext() as BaseActivity).apply {
                englishTitleFirst = headerVisible
            }
            else -> LessonNameViewHolder(getInflater().inflate(LayoutIds.lockItem, parent, false), getContext() as BaseActivity)
        }
    }

    fun getLesson(position: Int): LessonModel {
        // Maps the adapter position to a data index through getViewTypeForPosition; a null item at
        // that index throws from the non-null assertion.
        return super.getItem(getViewTypeForPosition(position))!!
    }


    companion object {
        private val TYPE_COURSE_INFO_VIEW_HOLDER: Int = 1
        private val TYPE_LESSON_SCORE_VIEW_HOLDER: Int = 2
        private val TYPE_LESSON_NAME_VIEW_HOLDER: Int = 3
    }

    /**
     * 显示guide引导
     */
    class LessonGuideListener(val holder: RecyclerView.ViewHolder,
                              val adapter: LessonAdapter) :
            ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removes itself before showing anything, so later layout passes do not open the dialog
         * again; the dialog highlights the row's view and is shown with the tag lesson_guide in
         * the fragment's child fragment manager.
         */
        override fun onGlobalLayout() {
            UserSpCache.setForuGuideShowed(true)
            holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val dialog = LessonGuideDialog.newInstance()
            dialog.setHighlightView(holder.itemView)
            dialog.showWithOptions(adapter.fragment.childFragmentManager, "lesson_guide", true, true)
        }
    }
}

/*
 * Binds a lesson into a row that has two title lines, a score with its label, an indicator and a
 * right-side image, and chooses which of those are visible. The public englishTitleFirst flag must
 * be set by the caller before binding. It decides the title order and also which rule drives
 * visibility: whether the lesson is finished when it is true, or the row's position in the list
 * when it is false.
 */
package com.liulishuo.lingochamp.learn.viewholder

import android.view.View
import android.widget.TextView
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.ui.adapter.SimpleViewHolder
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.utils.DrawUtils
import learn.R

class LessonScoreViewHolder(itemView: View, activity: BaseActivity) :
    SimpleViewHolder(itemView) {
    private var localizedNameView: TextView
    private var enNameView: TextView
    private var scoreView: TextView
    private var scoreLabel: View
    private val indicatorView: View
    private val rightImageView: View
    var englishTitleFirst = false
    fun bindLesson(position: Int, lesson: LessonModel?, itemCount: Int) {
        // A null lesson changes nothing, so a recycled row keeps whatever the previous bind
        // showed.
        if (lesson != null) {
            var title = if (englishTitleFirst) lesson.title else if (lesson.localizedTitle != null) lesson.localizedTitle else lesson.title
            localizedNameView!!.text = title
            // With englishTitleFirst set, the second line gets the localized title or an empty
            // string, so a missing translation clears old text from a recycled row instead of
            // leaving it.
            title = if (englishTitleFirst) if (lesson.localizedTitle != null) lesson.localizedTitle else "" else lesson.title
            enNameView!!.text = title
            if (englishTitleFirst) {
                if (lesson.isFinish) {
                    indicatorView!!.visibility = View.INVISIBLE
                    rightImageView!!.visibility = View.INVISIBLE
                    scoreView!!.visibility = View.VISIBLE
                    scoreLabel!!.visibility = View.VISIBLE
                    // Score text and color both come from lesson.score, so the color from
                    // DrawUtils.getScoreColor matches the number shown.
                    scoreView!!.text = lesson.score.toString()
                    scoreView!!.setTextColor(DrawUtils.getScoreColor(lesson.score))
                } else {
                    indicatorView!!.visibility = View.INVISIBLE
                    rightImageView!!.visibility = View.VISIBLE
                    scoreView!!.visibility = View.INVISIBLE
                    scoreLabel!!.visibility = View.INVISIBLE
                }
            } else {
                // Only the final row takes the indicator layout. For example, with itemCount 5,
                // position 4 shows the indicator and right image, while positions 0 to 3 show
                // scores.
                if (position == itemCount - 1) {
                    indicatorView!!.visibility = View.VISIBLE
                    rightImageView!!.visibility = View.VISIBLE
                    scoreView!!.visibility = View.INVISIBLE
                    scoreLabel!!.visibility = View.INVISIBLE
                } else {
                    indicatorView!!.visibility = View.INVISIBLE
                    rightImageView!!.visibility = View.INVISIBLE
                    scoreView!!.visibility = View.VISIBLE
                    scoreLabel!!.visibility = View.VISIBLE
                    scoreView!!.text = lesson.score.toString()
                    scoreView!!.setTextColor(DrawUtils.getScoreColor(lesson.score))
                }
            }
        }
    }

    init {
        localizedNameView = itemView.findViewById(R.id.tv_lesson_localized_name)
        enNameView = itemView.findViewById(R.id.tv_lesson_en_name)
        scoreView = itemView.findViewById(R.id.tv_lesson_score)
        scoreLabel = itemView.findViewById(R.id.label_score)
        indicatorView = itemView.findViewById(R.id.view_indicator)
        rightImageView = itemView.findViewById(R.id.img_right)
    }
}

/*
 * Fills a list row with a lesson's two titles. The upper text view shows the localized title when
 * there is one and the plain title otherwise. The lower one always shows the plain title.
 */
package com.liulishuo.lingochamp.learn.viewholder

import android.view.View
import android.widget.TextView
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.ui.adapter.SimpleViewHolder
import com.liulishuo.ui.fragment.BaseActivity
import learn.R

class LessonNameViewHolder(itemView: View, activity: BaseActivity) :
    SimpleViewHolder(itemView) {
    private var localizedNameView: TextView
    private var enNameView: TextView

    fun bindLesson(position: Int, lesson: LessonModel?) {
        // A null lesson yields null for both texts, which leaves both views blank.
        val localizedTitle = if (lesson != null && lesson.localizedTitle != null) lesson.localizedTitle else lesson?.title
        localizedNameView!!.text = localizedTitle
        enNameView!!.text = lesson?.title
    }

    init {
        localizedNameView = itemView.findViewById(R.id.tv_lesson_localized_name)
        enNameView = itemView.findViewById(R.id.tv_lesson_en_name)
    }
}

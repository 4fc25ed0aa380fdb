/*
 * View holder for the "add course" row in the learning list. Each setup method attaches a
 * throttled click handler that logs click_add_course and then finishes the hosting Activity. The
 * LingoVideo variant also sets the row's text first.
 */
package com.liulishuo.center.viewholder

import app.analytics.UmsActionSink
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import res.R
import app.util2.setThrottledClickListener

class LearnAddCourseVH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.viewholder_learning_add_course, parent, false)) {
    private val addMoreText: TextView = itemView.findViewById(R.id.tv_add_more)

    fun setupWithLingoSpeak(umsAction: UmsActionSink) {
        itemView.setThrottledClickListener {
            umsAction.doUmsAction("click_add_course")
            // finish() is skipped when the view's context is not itself an Activity, such as a
            // wrapped context.
            if (itemView.context is Activity) {
                (itemView.context as Activity).finish()
            }
        }
    }

    fun setupWithLingoVideo(moreText: String, umsAction: UmsActionSink) {
        addMoreText.text = moreText
        itemView.setThrottledClickListener {
            umsAction.doUmsAction("click_add_course")
            if (itemView.context is Activity) {
                (itemView.context as Activity).finish()
            }
        }
    }
}

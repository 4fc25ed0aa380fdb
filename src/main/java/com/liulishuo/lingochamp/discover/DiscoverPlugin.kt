/*
 * Implements the discover plugin interface by sending each entry call to one of the discover
 * activities. openDiscover opens the custom course screen, refreshDiscover opens the course list
 * for a category built on the spot, and setDiscoverVisible passes through openAllCourse to the
 * all-course screen; nothing here keeps state.
 */
package com.liulishuo.lingochamp.discover

import android.content.Context
import app.appcontext.AppContext
import com.liulishuo.center.plugin.iml.IDiscoverPlugin
import com.liulishuo.lingochamp.discover.activity.DiscoverAllCourseActivity
import com.liulishuo.lingochamp.discover.activity.DiscoverCourseListActivity
import com.liulishuo.lingochamp.discover.activity.DiscoverTobCustomCourseActivity
import com.liulishuo.model.course.CategoryModel
import discover.R

class DiscoverPlugin : IDiscoverPlugin {
    override fun openDiscover(context: Context) {
        DiscoverTobCustomCourseActivity.start(context)
    }

    override fun refreshDiscover(context: Context) {
        // The category gets empty strings as its first and last arguments, a localized label and
        // the fixed tag TopSelect.
        DiscoverCourseListActivity.start(
                context,
                CategoryModel("", AppContext.getString(R.string.top_select), "TopSelect", ""))
    }

    override fun setDiscoverVisible(context: Context, isFromStudyPlan: Boolean) {
        openAllCourse(context, isFromStudyPlan)
    }

    fun openAllCourse(context: Context, isFromStudyPlan: Boolean) {
        DiscoverAllCourseActivity.start(context, isFromStudyPlan)
    }
}

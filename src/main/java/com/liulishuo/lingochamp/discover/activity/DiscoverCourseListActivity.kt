/*
 * Shows the courses of one category: start puts the category into the launch intent, and initView
 * passes those extras to the course list fragment, which gets them as its arguments.
 */
package com.liulishuo.lingochamp.discover.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.liulishuo.lingochamp.discover.fragment.DiscoverCourseListFragment
import com.liulishuo.model.course.CategoryModel
import com.liulishuo.ui.fragment.BaseActivity

class DiscoverCourseListActivity : BaseActivity() {

    companion object ActivityLauncher {
        fun start(context: Context, categoryModel: CategoryModel) {
            val intent = Intent(context, DiscoverCourseListActivity::class.java)
            val bundle = Bundle()
            // Stored under the key category; the fragment receives this bundle unchanged through
            // initView.
            bundle.putParcelable("category", categoryModel)
            intent.putExtras(bundle)
            // NEW_TASK is needed because callers such as DiscoverPlugin pass a plain Context, not
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        replaceFragment(DiscoverCourseListFragment.newInstance(intent.extras), false)
    }
}

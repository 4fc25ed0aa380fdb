/*
 * Hosts AllVideosFragment: start() puts the study-plan flag into the intent, and initView passes
 * those intent extras unchanged to the fragment.
 */
package com.liulishuo.lingochamp.videocourse.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.liulishuo.lingochamp.videocourse.fragment.AllVideosFragment
import com.liulishuo.ui.fragment.BaseActivity

class AllVideoCourseActivity : BaseActivity() {

    companion object Launcher {

        fun start(context: Context, fromStudyPlanRoute: Boolean) {
            val intent = Intent(context, AllVideoCourseActivity::class.java)
            // An Application context has no task to join, so starting an activity from it needs
            // NEW_TASK; activity contexts start it in their own task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val extras = Bundle()
            extras.putBoolean("EXTRA_IS_FROM_STUDY_PLAN", fromStudyPlanRoute)
            intent.putExtras(extras)
            context.startActivity(intent)
        }

    }

    override fun initView() {
        super.initView()
        replaceFragment(AllVideosFragment.newInstance(intent.extras), false)
    }

}

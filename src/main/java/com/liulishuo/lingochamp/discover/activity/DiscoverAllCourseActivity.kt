/*
 * Hosts the all-course fragment: start puts the study-plan flag into the launch intent, and
 * initView hands those extras unchanged to the fragment.
 */
package com.liulishuo.lingochamp.discover.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.liulishuo.lingochamp.discover.fragment.DiscoverAllCourseFragment
import com.liulishuo.ui.fragment.BaseActivity

class DiscoverAllCourseActivity : BaseActivity() {

    companion object ActivityLauncher {
        fun start(context: Context, isFromStudyPlan: Boolean) {
            val intent = Intent(context, DiscoverAllCourseActivity::class.java)
            // NEW_TASK lets start be called with a non-activity Context, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = Bundle()
            // This bundle reaches the fragment as-is through initView, so the key is the contract
            // between the two.
            bundle.putBoolean("EXTRA_IS_FROM_STUDY_PLAN", isFromStudyPlan)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        replaceFragment(DiscoverAllCourseFragment.newInstance(intent.extras), false)
    }
}

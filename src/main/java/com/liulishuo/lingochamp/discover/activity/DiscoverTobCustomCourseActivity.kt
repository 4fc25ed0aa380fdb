/*
 * Opens the custom course screen and hands the launch extras to its fragment; start adds no
 * extras, so the fragment gets null when launched through it.
 */
package com.liulishuo.lingochamp.discover.activity

import android.content.Context
import android.content.Intent
import com.liulishuo.lingochamp.discover.fragment.DiscoverToBCustomCourseFragment
import com.liulishuo.ui.fragment.BaseActivity

class DiscoverTobCustomCourseActivity : BaseActivity() {

    companion object ActivityLauncher {
        fun start(context: Context) {
            val intent = Intent(context, DiscoverTobCustomCourseActivity::class.java)
            // NEW_TASK allows launching from a non-activity Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        replaceFragment(DiscoverToBCustomCourseFragment.newInstance(intent.extras), false)
    }
}

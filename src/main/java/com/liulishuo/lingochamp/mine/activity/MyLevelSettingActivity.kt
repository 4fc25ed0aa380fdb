/*
 * Shows MyLevelSettingFragment as its content.
 */
package com.liulishuo.lingochamp.mine.activity

import android.content.Context
import android.content.Intent
import com.liulishuo.lingochamp.mine.fragment.MyLevelSettingFragment
import com.liulishuo.ui.fragment.BaseActivity

class MyLevelSettingActivity : BaseActivity() {

    override fun initView() {
        super.initView()
        replaceFragment(MyLevelSettingFragment(), false)
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, MyLevelSettingActivity::class.java)
            // NEW_TASK is always added, so start works from any Context, including non-Activity
            // ones.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }
}

/*
 * Shows RateUsFragment as its content.
 */
package com.liulishuo.lingochamp.mine.activity

import android.content.Context
import android.content.Intent
import com.liulishuo.lingochamp.mine.fragment.RateUsFragment
import com.liulishuo.ui.fragment.BaseActivity

class RateUsActivity : BaseActivity() {

    override fun initView() {
        super.initView()
        replaceFragment(RateUsFragment(), false)
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, RateUsActivity::class.java)
            // NEW_TASK is always added, so callers may pass an application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}

/*
 * Shows EditAutoPlayFragment as its content and is started through Launcher.start from an existing
 * BaseActivity rather than a bare Context.
 */
package com.liulishuo.lingochamp.mine.activity

import com.liulishuo.lingochamp.mine.fragment.EditAutoPlayFragment
import com.liulishuo.ui.fragment.BaseActivity

class EditAutoPlayActivity : BaseActivity() {

    override fun initView() {
        super.initView()
        replaceFragment(EditAutoPlayFragment.newInstance(), false)
    }

    companion object Launcher {
        fun start(context: BaseActivity) {
            context.launchActivity(EditAutoPlayActivity::class.java)
        }
    }

}

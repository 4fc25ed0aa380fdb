/*
 * Opens a screen whose content is SpPrePlanFragment.
 */
package com.liulishuo.lingochamp.sp.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.liulishuo.lingochamp.sp.fragment.SpPrePlanFragment
import com.liulishuo.ui.fragment.BaseActivity

class SpPrePlanActivity : BaseActivity() {

  override fun initView() {
    super.initView()
    replaceFragment(SpPrePlanFragment.create(), false)
  }

  companion object {
    fun start(context: Context) {
      val intent = Intent(context, SpPrePlanActivity::class.java)
      // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
      // context such as the application context. An Activity caller keeps its own task.
      if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      context.startActivity(intent)
    }
  }
}

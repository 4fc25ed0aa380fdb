/*
 * Hosts the Flutter study plan page and closes itself when a CloseStudyPlanEvent is posted on the
 * default EventBus. It registers with the bus in onCreate and unregisters in onDestroy.
 */
package com.liulishuo.lingochamp.sp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.liulishuo.flutter_center.base.BaseFlutterActivity
import event.CloseStudyPlanEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FlutterStudyPlanActivity : BaseFlutterActivity() {
  private val pageName = "study_plan"

  override fun getBizType(): String = pageName

  @Subscribe
  fun closeStudyPlan(event: CloseStudyPlanEvent) {
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    startEngine()
    EventBus.getDefault().register(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  companion object {
    fun start(context: Context, isCommon: Boolean, sourceFrom: String) {
      val path = if (isCommon) {
        "/pc/study_plan_common"
      } else {
        "/pc/study_plan_private"
      }
      // For example, isCommon false with sourceFrom me_settings gives
      // /pc/study_plan_private?enteryFrom=me_settings, which is passed as the page route extra.
      val routePath = path + "?enteryFrom=" + sourceFrom
      val intent = Intent(context, FlutterStudyPlanActivity::class.java)
      intent.putExtra("BUNDLE_PAGE_ROUTE", routePath)
      // The flag is added unconditionally, so start also works from a non-Activity context.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
    }
  }

}

/*
 * Implements the study-plan plugin. It opens the plan screens and records in a boolean stored in
 * LcAccount whether the user has a study plan. When constructed, it subscribes to user changes.
 * Each update while the user is logged in runs a sync: unless the flag is already set, the sync
 * fetches the plan through SPApi and sets the flag when the server's plan is not the default one.
 * setStudyPlan copies the reminder and daily-goal settings into SettingsSync, opens the VIP center
 * and also sets the flag.
 */
package com.liulishuo.lingochamp.sp

import android.annotation.SuppressLint
import android.content.Context
import account.LcAccount
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.SpPlanModel
import com.liulishuo.center.model.SpPlanResponseModel
import com.liulishuo.center.model.StudyPlanEntranceFrom
import com.liulishuo.center.plugin.iml.IStudyPlanPlugin
import com.liulishuo.center.utils.SettingsSync
import com.liulishuo.lingochamp.sp.activity.FlutterStudyPlanActivity
import com.liulishuo.lingochamp.sp.activity.SpPlanSettingActivity
import com.liulishuo.lingochamp.sp.activity.SpPrePlanActivity
import com.liulishuo.lingochamp.sp.api.SPApi
import com.liulishuo.model.user.User
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.SilentSingleObserver
import app.appcontext.AppContext
import app.config3.RxSchedulers
import io.reactivex.Single
import navigation.AppNavigator

class StudyPlanPlugin : IStudyPlanPlugin {

  init {
    subscribeUserChanges()
  }

  override fun setStudyPlan(studyPlan: SpPlanModel) {
    SettingsSync.apply {
      studyDailyRemind = studyPlan.isDailyRemind
      studyDailyRemindAt = studyPlan.remindAt
      setDailyGoal(studyPlan.timeByDay)
    }
    AppNavigator.getMinePlugin().openVipCenter(AppContext.getContext())

    enableStudyPlan(true)
  }

  override fun openStudyPlan(context: Context) {
    SpPrePlanActivity.start(context)
  }

  override fun launchStudyPlanFrom(activity: BaseActivity?, enterFrom: StudyPlanEntranceFrom) {
    activity?.let {
      // Maps the entrance to the route's source tag. Any entrance other than pt_report and
      // me_settings is reported as pt_entrance, and a null activity opens nothing.
      FlutterStudyPlanActivity.start(it, false, when(enterFrom) {
        StudyPlanEntranceFrom.pt_report -> "pt_report"
        StudyPlanEntranceFrom.me_settings -> "me_settings"
        else -> "pt_entrance"
      })
    }
  }

  override fun isStudyPlanCompleted(): Boolean {
    return LcAccount.instance.getBoolean("sp.bool.completed_study_plan", false)
  }

  override fun showStudyPlanDialog(context: BaseActivity) {
    SpPlanSettingActivity.start(context)
  }


  /**
   * Writes the same key that isStudyPlanCompleted reads, so passing false makes the next logged-in
   * user update query the server again.
   */
  override fun enableStudyPlan(flag: Boolean) {
    LcAccount.instance.put("sp.bool.completed_study_plan", flag)
  }


  @SuppressLint("CheckResult")
  private fun subscribeUserChanges() {
    UserHelper.getUserSubject()
        .observeOn(RxSchedulers.mainThread())
        .subscribe(this::onUserUpdated)
  }

  private fun onUserUpdated(user: User?) {
    if (UserHelper.isLoggedIn()) {
      syncStudyPlanState()
    }
  }

  private fun syncStudyPlanState() {
    val planCompleted = isStudyPlanCompleted()
    // Once the flag is set, no request is made. A default plan from the server leaves the flag
    // unset, and errors are handled by SilentSingleObserver.
    if (planCompleted) {
      return
    }
    fetchPlanResponse()
        .observeOn(RxSchedulers.mainThread())
        .subscribe(object : SilentSingleObserver<SpPlanResponseModel>() {
          override fun onSuccess(t: SpPlanResponseModel) {
            super.onSuccess(t)
            if (!t.isDefault) {
              enableStudyPlan(true)
            }
          }
        })
  }

  override fun fetchPlanResponse(): Single<SpPlanResponseModel> {
    return SPApi.fetchPlan()
  }
}

/*
 * Shows the plan settings screen. It loads the user's current level and study plan together and
 * packs them into a Bundle; on success it replaces the content with an SpPremiumPlanFragment built
 * from that Bundle. Pressing back records a CancelPlan button click before closing.
 */
package com.liulishuo.lingochamp.sp.activity

import android.os.Bundle
import app.analytics.SensorsTracker
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.SpPlanResponseModel
import com.liulishuo.lingochamp.sp.R
import com.liulishuo.lingochamp.sp.api.SPApi
import com.liulishuo.lingochamp.sp.fragment.SpPremiumPlanFragment
import com.liulishuo.model.pc.LevelIndexModel
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ToastErrorObserver
import app.config3.RxSchedulers
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class SpPlanSettingActivity : BaseActivity() {
  override fun initView() {
    super.initView()
    showPremiumPlan()

    initNavigation(R.string.sp_plan_setting)
  }


  override fun onBackPressed() {
    SensorsTracker.trackWithPairs("ButtonClick",
      "category" to "Setting",
      "page_name" to "PlanSetting",
      "button_name" to "CancelPlan"
    )
    super.onBackPressed()
  }


  private fun showPremiumPlan() {

    SPApi.run {
      // zip emits only after both requests succeed. If either one fails, no fragment is shown and
      // the error goes to ToastErrorObserver.
      Single.zip(
        fetchCurrentLevel(),
        fetchPlan(),
        object : BiFunction<LevelIndexModel, SpPlanResponseModel, Bundle> {
          override fun apply(levelIndex: LevelIndexModel, model: SpPlanResponseModel): Bundle {

            return Bundle().apply {
              putInt(
                "BUNDLE_CURRENT_LEVEL", if (UserHelper.getUser().isEnglish()) {
                  levelIndex.highestLevelIndex + 1
                } else {
                  model.originalPsLevel.ordinal
                }
              )
              // Non-English users carry the plan levels as ps levels; map them to level indices
              if (!UserHelper.getUser().isEnglish()) {
                // Subtracting one turns a goalPsLevel whose level is 4 into goalLevelIndex 3. The
                // fields are overwritten on the model itself before it is put into the Bundle.
                model.originalLevelIndex = model.originalPsLevel.level - 1
                model.goalLevelIndex = model.goalPsLevel.level - 1
              }
              putParcelable("BUNDLE_STUDY_PLAN", model)
            }
          }

        }
      )
        .observeOn(RxSchedulers.mainThread())
        .subscribe(object : ToastErrorObserver<Bundle>() {
          override fun onSuccess(t: Bundle) {
            super.onSuccess(t)
            replaceFragment(SpPremiumPlanFragment.newInstance(t), false)
          }
        })
    }
  }

  override fun getLayoutId() = R.layout.sp_activity_setting

  companion object {
    fun start(context: BaseActivity) {
      context.launchActivity(SpPlanSettingActivity::class.java)
    }
  }
}

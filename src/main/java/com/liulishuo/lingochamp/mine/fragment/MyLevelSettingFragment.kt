/*
 * Shows the user's current level, lets them change it, and shows either their PT result or a
 * prompt to take the PT. On lazy init three Singles (cached levels, the first PT result under
 * LEVEL_DESC sort, and PT status) are zipped into a ZipperData on the io scheduler, with a
 * progress dialog while they run and a toast on error. bindData then fills the views on the UI
 * scheduler. The level picker writes the new level through SettingsSync, the same source
 * combineZipperData uses to find the current level.
 */
package com.liulishuo.lingochamp.mine.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import app.appcontext.AppContext
import app.config3.RxSchedulers
import com.liulishuo.center.utils.LevelCache
import com.liulishuo.center.utils.LevelDialogUtils
import com.liulishuo.center.utils.PtUtils
import com.liulishuo.center.utils.SettingsSync
import com.liulishuo.lingochamp.mine.R
import com.liulishuo.lingochamp.mine.api.PtApi
import com.liulishuo.lingochamp.mine.model.PtTimestampModel
import com.liulishuo.model.pt.PTStatusResponseModel
import com.liulishuo.model.user.LevelModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.paging.PagingModel
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.GradientTextView
import com.liulishuo.ui.widget.ShadowLayout
import io.reactivex.Single
import navigation.AppNavigator
import network.ApiFactory
import ums.UmsParam
import app.util2.DateFormats
import app.util2.setThrottledClickListener

class MyLevelSettingFragment : BaseFragment() {
  /**
   * ptDone, ptLevel and ptRemainTimes come from the PT status, timeStamp from the first PT result
   * (0 if there is none), and levelModel is the cached level whose id equals SettingsSync.levelId.
   */
  @Keep
  data class ZipperData(
    val ptDone: Boolean,
    val ptLevel: Int,
    val ptRemainTimes: Int,
    val timeStamp: Long,
    val levelModel: LevelModel
  )

  companion object {
    // Joins the PT status, the latest PT result's timestamp and the user's current level.
    private fun combineZipperData(
      levels: ArrayList<LevelModel>,
      ptResults: PagingModel<PtTimestampModel>,
      ptStatus: PTStatusResponseModel
    ): ZipperData {
      // 0 when the page list is null or empty, otherwise the first entry's ptTimestampUsec,
      // falling back to 0 if that is null; e.g. result = [] gives 0L.
      val lastTimeStamp = if (ptResults.result.isNullOrEmpty()) 0L else ptResults.result?.first()?.ptTimestampUsec ?: 0L
      val ptDone = ptStatus.everDone
      val highestLevel = ptStatus.highestPtLevel
      val ptRemainTimes = ptStatus.ptRemainTimes

      // first{} throws NoSuchElementException when no level has the synced id; inside the zip that
      // becomes an error sent to the observer, and bindData is not called.
      return ZipperData(ptDone, highestLevel, ptRemainTimes, lastTimeStamp, levels.first { it.id == SettingsSync.levelId })
    }
  }

  override val layoutRes: Int get() = R.layout.fragment_my_level_setting

  override fun onLazyInit() {
    super.onLazyInit()
    initNavigation(R.string.mine_my_level_title)
    // zip emits once, after all three sources succeed, and errors if any one fails;
    // fetchPtResults(1, 1, LEVEL_DESC) asks only for page 1 with a single item.
    addDisposable(Single.zip(LevelCache.observeLevels(),
        ApiFactory.getInstance().createWithExecutionType(PtApi::class.java, ApiExecutionType.RxJava2)
            .fetchPtResults(1, 1, PtApi.Sort.LEVEL_DESC),
        PtUtils.fetchStatus(),

        { levels, ptResults, ptStatus -> combineZipperData(levels, ptResults, ptStatus) })
        .subscribeOn(RxSchedulers.ioScheduler())
        .observeOn(RxSchedulers.uiScheduler())
        .compose<ZipperData>(ProgressDialogTransformer(hostActivity))
        .subscribeWith(object : ToastErrorObserver<ZipperData>() {
          override fun onSuccess(t: ZipperData) {
            super.onSuccess(t)
            bindData(t)
          }
        }))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setPageProperties("me", "my_level")
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun bindData(data: ZipperData) {
    // The transition is started on the parent before any visibility change, so the reveal of
    // cl_my_level and the PT section switch below are animated together.
    TransitionManager.beginDelayedTransition((requireView().findViewById<ConstraintLayout>(R.id.cl_my_level).parent as ViewGroup))
    requireView().findViewById<ConstraintLayout>(R.id.cl_my_level).visibility = View.VISIBLE
    requireView().findViewById<CustomFontTextView>(R.id.tv_level_name).text = data.levelModel.localizedName
    requireView().findViewById<ShadowLayout>(R.id.sl_level_selector).setThrottledClickListener {
      // The picker reads the cached levels at click time, falling back to an empty list, and
      // preselects the synced id; data.levelModel is immutable and keeps the level loaded at
      // start.
      LevelDialogUtils.showLevelDialog(LevelCache.getCachedLevels() ?: arrayListOf(), SettingsSync.levelId, hostActivity) { levelModel ->
        requireView().findViewById<CustomFontTextView>(R.id.tv_level_name).text = levelModel.localizedName
        SettingsSync.syncSettings(levelModel.id)
        doUmsAction("change_my_level", UmsParam("level", levelModel.id))
      }
    }

    // ptDone selects the result card (level, date, report, retake, remaining tries) or the empty
    // state; both branches set the retake and remaining-tries views so that neither keeps the
    // visibility from an earlier bind.
    if (data.ptDone) {
      requireView().findViewById<ConstraintLayout>(R.id.cl_lingo_test_result).visibility = View.VISIBLE
      requireView().findViewById<LinearLayout>(R.id.ll_lingo_test_empty).visibility = View.GONE
      requireView().findViewById<CustomFontTextView>(R.id.tv_lingo_test_level).text = AppContext.getString(R.string.mine_pt_level, data.ptLevel)
      requireView().findViewById<CustomFontTextView>(R.id.tv_lingo_test_view_report).setThrottledClickListener {
        // The report is opened by the stored timestamp, which is 0 if the results page came back
        // empty.
        AppNavigator.getPtPlugin().openPtRecord(hostActivity, data.timeStamp, "others", 0)
        doUmsAction("click_pt_report")
      }
      // Integer division by 1000 before formatting; e.g. 1600000000123456 becomes 1600000000123.
      requireView().findViewById<CustomFontTextView>(R.id.tv_lingo_test_date).text = DateFormats.formatDate("dd/MM/yyyy", data.timeStamp / 1000)
      requireView().findViewById<GradientTextView>(R.id.tv_lingo_test_again).visibility = View.VISIBLE
      requireView().findViewById<GradientTextView>(R.id.tv_lingo_test_remain_times).visibility = View.VISIBLE

      requireView().findViewById<GradientTextView>(R.id.tv_lingo_test_again).setThrottledClickListener {
        AppNavigator.getPtPlugin().openPtEntrance(hostActivity, false, "my_level")
        // Logs the real PT level here, while the not-done branch below always logs "0".
        doUmsAction("click_pt_entrance", UmsParam("pt_level", data.ptLevel.toString()))
      }
      requireView().findViewById<GradientTextView>(R.id.tv_lingo_test_remain_times).text = AppContext.getString(R.string.mine_pt_remain_times, data.ptRemainTimes)
    } else {
      requireView().findViewById<ConstraintLayout>(R.id.cl_lingo_test_result).visibility = View.GONE
      requireView().findViewById<LinearLayout>(R.id.ll_lingo_test_empty).visibility = View.VISIBLE
      requireView().findViewById<GradientTextView>(R.id.tv_lingo_test_now).setThrottledClickListener {
        AppNavigator.getPtPlugin().openPtEntrance(hostActivity, false, "my_level")
        doUmsAction("click_pt_entrance", UmsParam("pt_level", "0"))
      }
      requireView().findViewById<GradientTextView>(R.id.tv_lingo_test_again).visibility = View.GONE
      requireView().findViewById<GradientTextView>(R.id.tv_lingo_test_remain_times).visibility = View.GONE

    }
  }
}

/*
 * Fragment showing the currently bound mobile number and a message, with a title bar whose back
 * button and an update button report to the hosting activity when it implements Listener. Setting
 * config writes it to the arguments and publishes it to a BehaviorSubject. Each created view
 * subscribes to that subject and fills its text views. Tracking state is saved and restored with
 * the instance state, and lifecycle events are forwarded to the analytics helpers.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.Tracker
import com.liulishuo.russell.ui.Tracker2
import com.liulishuo.russell.ui.source
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.parcel.Parcelize

class BindMobilePromptFragment : Fragment(), RussellTrackable {

  override fun setInheritedTracker(inherited: Tracker?) {
    trackableDelegate.setInheritedTracker(inherited)
  }

  override val tracker: Tracker
    get() {
      return trackableDelegate.tracker
    }

  /**
   * Both tracker and setInheritedTracker go through this delegate, so the inherited tracker and
   * the one in use stay the same object.
   */
  private val trackableDelegate: RussellTrackable.Impl = RussellTrackable.create()

  // Every non-null config written to the arguments is also pushed to the view subject.
  var config: Config? by parcelable<Config>()
      .iso({ it }, { it?.also { configSubject.onNext(it) } })

  /**
   * BehaviorSubject replays the latest config. A config set before the view exists is shown as
   * soon as onCreateView subscribes.
   */
  private val configSubject: BehaviorSubject<Config> = BehaviorSubject.create<Config>()

  private var configDisposable: Disposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Restores tracker state only on recreation; a fresh fragment has a null savedInstanceState.
    savedInstanceState?.let { tracker.restoreInstanceState(it) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return layoutInflater.bootstrap(
        title = layoutInflater.context.getString(R.string.bind_mobile_title),
        backAction = {
          (activity as? Listener)?.onBackRequested(this)
        }) {
      // The receiver is the padded content LinearLayout from bootstrap, so the prompt layout is
      // inflated into it.
      layoutInflater.inflate(R.layout.fragment_bind_mobile_prompt_content, this)

      // onCreateView can run again after onDestroyView. Disposing any earlier subscription first
      // keeps a single subscriber bound to the current views.
      configDisposable?.dispose()
      // retry resubscribes after an error, and the subject replays its latest value to the new
      // subscription.
      configDisposable = configSubject
          .observeOn(AndroidSchedulers.mainThread())
          .retry()
          .subscribe { config ->
            findViewById<TextView>(R.id.tv_bind_mobile_prompt_main).text =
                getString(R.string.bind_mobile_number_template, config.phoneNumber)
            findViewById<TextView>(R.id.tv_bind_mobile_prompt_secondary).text =
                config.msg
          }

      findViewById<Button>(R.id.update_mobile_number).setOnClickListener {
        (activity as? Listener)?.onUpdateMobileRequested(this@BindMobilePromptFragment)
        // The click is tracked after the listener call, so it is recorded even when the activity
        // is not a Listener.
        tracker.trackAction("click_update_mobile")
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
      }
    }
  }

  @SensorsDataInstrumented
  override fun onResume() {
    super.onResume()
    // "1" marks a weak mobile binding, "0" anything else.
    tracker.source =
        if (Tracker2.RealNameStatusHolder.status?.isWeakBinding == true) "1" else "0"
    tracker.trackPage("user_binding_detail")
    FragmentTrackHelper.trackFragmentResume(this)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Stores tracker state next to the fragment state so onCreate can restore it.
    tracker.saveInstanceState(outState)
  }

  override fun onDestroyView() {
    // Stops updates to views that are being destroyed. The subject keeps the latest config for the
    // next view.
    configDisposable?.dispose()
    configDisposable = null
    super.onDestroyView()
  }

  @SensorsDataInstrumented
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
  }

  @SensorsDataInstrumented
  override fun onPause() {
    super.onPause()
    FragmentTrackHelper.trackFragmentPause(this)
  }

  @SensorsDataInstrumented
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }

  @SensorsDataInstrumented
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }

  @Parcelize
  data class Config(val phoneNumber: String, val msg: String) : Parcelable

  interface Listener {
    fun onBackRequested(fragment: BindMobilePromptFragment)
    fun onUpdateMobileRequested(fragment: BindMobilePromptFragment)
  }
}

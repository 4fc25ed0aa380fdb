/*
 * Turns a CompoundButton's checked-state changes into an Rx stream of booleans. emitTo hands a
 * listener to the observer as its disposable and installs it on the button. Disposing removes the
 * listener, and produce reads the current state.
 */
package view.observable

import android.widget.CompoundButton
import app.rx.LazyObservable
import app.rx2.MainThreadGuard
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observer
import rx.disposable.MainThreadDisposable

internal class CheckedChangeObservable(private val view: CompoundButton) :
  LazyObservable<Boolean>() {

  override fun emitTo(observer: Observer<in Boolean>) {
    // When the main-thread check fails, no listener is installed.
    if (!MainThreadGuard.checkMainThread(observer)) {
      return
    }
    val listener = CheckedChangeListener(view, observer)
    observer.onSubscribe(listener)
    // A button holds one checked-change listener, so this replaces any earlier one, including
    // another subscription's.
    view.setOnCheckedChangeListener(listener)
  }

  override fun produce(): Boolean = view.isChecked

  private class CheckedChangeListener constructor(
    private val view: CompoundButton,
    private val observer: Observer<in Boolean>
  ) : MainThreadDisposable(), CompoundButton.OnCheckedChangeListener {

    override fun onDispose() {
      view.setOnCheckedChangeListener(null)
    }

    @SensorsDataInstrumented
    override fun onCheckedChanged(
      compoundButton: CompoundButton,
      isChecked: Boolean
    ) {
      if (!isDisposed) {
        observer.onNext(isChecked)
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
    }
  }
}

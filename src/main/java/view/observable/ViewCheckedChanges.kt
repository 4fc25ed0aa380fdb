/*
 * Each call wraps this button in a new CheckedChangeObservable of its checked state.
 */
package view.observable

import android.widget.CompoundButton
import androidx.annotation.CheckResult
import app.rx.LazyObservable

/**
 * 观察者监听状态
 */
@CheckResult
fun CompoundButton.checkedChanges(): LazyObservable<Boolean> {
  return CheckedChangeObservable(this)
}

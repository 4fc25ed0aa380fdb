/*
 * Each call wraps this TextView in a new TextChangeObservable of its text.
 */
package view.observable

import android.widget.TextView
import androidx.annotation.CheckResult
import app.rx.LazyObservable

/**
 * 观察文本变化
 */
@CheckResult
fun TextView.textChanges(): LazyObservable<CharSequence> {
  return TextChangeObservable(this)
}

/*
 * Turns a TextView's text edits into an Rx stream of CharSequence values. Each subscription adds
 * its own TextWatcher, which is handed to the observer as its disposable, and disposing removes
 * just that watcher. produce reads the current text.
 */
package view.observable

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.rx.LazyObservable
import io.reactivex.Observer
import rx.disposable.MainThreadDisposable

internal class TextChangeObservable(private val view: TextView) : LazyObservable<CharSequence>() {

  override fun emitTo(observer: Observer<in CharSequence>) {
    val listener = TextWatcherListener(view, observer)
    observer.onSubscribe(listener)
    view.addTextChangedListener(listener)
  }

  override fun produce(): CharSequence = view.text

  private class TextWatcherListener constructor(
    private val view: TextView,
    private val observer: Observer<in CharSequence>
  ) : MainThreadDisposable(), TextWatcher {

    /**
     * Only onTextChanged emits; this method and beforeTextChanged exist to satisfy TextWatcher.
     */
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(
      s: CharSequence,
      start: Int,
      count: Int,
      after: Int
    ) {
    }

    override fun onDispose() {
      view.removeTextChangedListener(this)
    }

    override fun onTextChanged(
      s: CharSequence,
      start: Int,
      before: Int,
      count: Int
    ) {
      // Only the new full text s is forwarded; start, before and count are not.
      if (!isDisposed) {
        observer.onNext(s)
      }
    }
  }
}

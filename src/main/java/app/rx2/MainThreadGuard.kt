/*
 * Fails an RxJava observer with an error and returns false when called off the Android main
 * thread.
 */
package app.rx2

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

object MainThreadGuard {
  @JvmStatic
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // The observer contract requires onSubscribe before onError, which is why an empty
      // disposable is handed over first.
      observer.onSubscribe(Disposables.empty())
      observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
      return false
    }
    return true
  }
}

/*
 * RxJava 1 helpers that turn a view's clicks into an Observable and into a throttled listener.
 */
package ui.style

import android.view.View
import app.center.CcLog
import rx.Observable
import rx.Subscriber
import java.util.concurrent.TimeUnit

fun View.toClickObservable(): Observable<Void> = Observable.unsafeCreate(ViewClickOnSubscribe(this))

fun View.setThrottledClickListener(clickListener: View.OnClickListener) {
    // throttleFirst passes the first click and drops any others within 500 ms of it, so clicks at
    // 0, 200 and 600 ms reach clickListener at 0 and 600.
    toClickObservable().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : Subscriber<Void>() {
        override fun onNext(void: Void?) {
            CcLog.info("ViewExtensions","onNext")
            clickListener.onClick(this@setThrottledClickListener)
        }

        override fun onCompleted() {
            CcLog.info("ViewExtensions","onCompleted")
        }

        override fun onError(e: Throwable) {
            CcLog.notice("ViewExtensions","onError:$e")
        }
    })
}

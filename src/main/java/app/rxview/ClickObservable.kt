/*
 * Turns clicks on one view into an RxJava2 Observable of Unit. subscribeActual installs a
 * ClickDisposable that is both the view's click listener and the observer's disposable. Disposing
 * clears the listener, and each click is forwarded unless already disposed, then reported to
 * SensorsData.
 */
package app.rxview

import android.view.View
import app.rx2.MainThreadGuard
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import rx.disposable.MainThreadDisposable
import io.reactivex.Observable
import io.reactivex.Observer

internal class ClickObservable(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!MainThreadGuard.checkMainThread(observer)) return

        val listener = ClickDisposable(view, observer)
        // onSubscribe runs before the listener is set, so the observer holds the disposable before
        // any click can arrive.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class ClickDisposable(
            private val view: View,
            private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {
        // 取消订阅时移除点击监听
        override fun onDispose() {
            view.setOnClickListener(null)
        }

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}

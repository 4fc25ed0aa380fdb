/*
 * Feeds a view's clicks to an RxJava 1 subscriber as null Void items, removing the click listener
 * on unsubscribe and reporting each click to SensorsData.
 */
package ui.style

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import rx.Observable
import rx.Subscriber
import rx.android.MainThreadSubscription

class ViewClickOnSubscribe(private val view: View) : Observable.OnSubscribe<Void> {
    override fun call(subscriber: Subscriber<in Void>) {
        // Throws IllegalStateException when subscribed off the main thread.
        MainThreadSubscription.verifyMainThread()

        val listener = View.OnClickListener { clickAndNotify(subscriber, it) }
        // The cleanup is added before the listener is set, so unsubscribing at any point clears
        // it.
        subscriber.add(object : MainThreadSubscription() {
            override fun onUnsubscribe() {
                view.setOnClickListener(null)
            }
        })

        view.setOnClickListener(listener)
    }

    companion object {
        @SensorsDataInstrumented
        private fun clickAndNotify(subscriber: Subscriber<in Void>, view: View) {
            if (!subscriber.isUnsubscribed) {
                subscriber.onNext(null)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}

/*
 * Adapts a MatchContentView and its tip TextView to the controller contracts, exposing each view
 * action as an Observable that emits one true and completes. show fades the tip in and finishes
 * when the content view's show callback fires. dismiss only schedules hiding and completes at
 * once. observeReady waits for the view's runCallback, and load completes immediately without
 * emitting anything.
 */
package app.match.option

import android.widget.TextView
import animation.SpringViews
import app.core.contract.Loadable
import app.core.contract.OptionController
import app.core.contract.Readiness
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lingochamp.exercise.match.widget.MatchContentView
import rx.Completable
import rx.Emitter
import rx.Observable

class MatchContentController(matchContentView: MatchContentView, tipTv: TextView) : OptionController, Readiness, Loadable {
    private val contentView = matchContentView
    private val tipView = tipTv
    override fun dismiss() =
            Observable.unsafeCreate<Boolean> { subscriber ->
                subscriber.onStart()
                this.contentView.hideContentLater()
                subscriber.onNext(true)
                subscriber.onCompleted()
            }

    override fun load() = Completable.complete().toObservable<Boolean>()

    override fun observeReady() =
            Observable.create<Boolean>({ emitter ->
                this.contentView.runCallback({
                    emitter.onNext(true)
                    emitter.onCompleted()
                })
            }, Emitter.BackpressureMode.DROP)

    fun setContentData(data: Option) {
        this.contentView.setData(data)
    }

    override fun show() =
            Observable.unsafeCreate<Boolean> { subscriber ->
                subscriber.onStart()
                // The tip starts fading in before the content view is shown, and the Observable
                // does not wait for the fade.
                SpringViews.fadeIn(this.tipView, SpringViews.getSpringSystem())
                this.contentView.show({
                    subscriber.onNext(true)
                    subscriber.onCompleted()
                })
            }
}

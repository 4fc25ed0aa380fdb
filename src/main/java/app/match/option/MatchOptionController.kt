/*
 * Wraps a MatchOptionView as an option controller. Each view call becomes an Observable<Boolean>
 * with DROP backpressure that emits one true and completes, either immediately or when the view
 * reports back through a callback. show runs the view's hideWithAnimation. select goes through
 * revealAnswer to deselectWithAnimation, and deselect goes through animateAnswer to
 * selectWithAnimation. observeShowing disables the view, while observeEnabled enables it. load
 * applies the constructor's flag as a selection without animation, observeReady resets the view,
 * and dismiss completes without touching the view. Answers from the view reach the block given to
 * bindResult.
 */
package app.match.option

import app.core.contract.Loadable
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.core.contract.SelectableItem
import com.liulishuo.lingochamp.exercise.match.widget.MatchOptionView
import kotlin.Function1 as Callback2
import rx.Emitter
import rx.Observable

class MatchOptionController(matchOptionView: MatchOptionView, flag: Boolean) : OptionController, PanelState<Boolean>, Readiness, SelectableItem<Boolean>, Loadable {
    private val optionView = matchOptionView
    /**
     * The selection state that load applies to the view.
     */
    private val flag = flag
    /**
     * Emits true right away and leaves the view as it is.
     */
    override fun dismiss() = Observable.just(true)

    override fun show() =
            Observable.create<Boolean>({ emitter ->
                this.optionView.hideWithAnimation({
                    emitter.onNext(true)
                    emitter.onCompleted()
                })
            }, Emitter.BackpressureMode.DROP)

    override fun observeShowing() =
            Observable.create<Boolean>({ emitter ->
                this.optionView.isEnabled = false
                emitter.onNext(true)
                emitter.onCompleted()
            }, Emitter.BackpressureMode.DROP)

    override fun load() =
            Observable.create<Boolean>({ emitter ->
                this.optionView.selectWithoutAnimation(this.flag, {
                    emitter.onNext(true)
                    emitter.onCompleted()
                })
            }, Emitter.BackpressureMode.DROP)

    /**
     * The block goes straight to the view, which invokes it with the answer; the controller keeps
     * no reference.
     */
    override fun bindResult(block: Callback2<Boolean, Unit>) {
        this.optionView.setOnAnswerBlock(block)
    }

    override fun observeReady() =
            Observable.create<Boolean>({ emitter ->
                this.optionView.resetAndRun({
                    emitter.onNext(true)
                    emitter.onCompleted()
                })
            }, Emitter.BackpressureMode.DROP)

    override fun observeEnabled() =
            Observable.create<Boolean>({ emitter ->
                this.optionView.isEnabled = true
                emitter.onNext(true)
                emitter.onCompleted()
            }, Emitter.BackpressureMode.DROP)

    /**
     * Passes the item through as isRight, so select ends in an animated deselect and deselect in
     * an animated select.
     */
    override fun select(item: Boolean) = this.revealAnswer(item)

    override fun deselect(item: Boolean) = this.animateAnswer(item)

    fun revealAnswer(isRight: Boolean) =
            Observable.create<Boolean>({ emitter ->
                this.optionView.deselectWithAnimation(isRight, {
                    emitter.onNext(true)
                    emitter.onCompleted()
                })
            }, Emitter.BackpressureMode.DROP)

    fun animateAnswer(isRight: Boolean) =
            Observable.create<Boolean>({ emitter ->
                this.optionView.selectWithAnimation(isRight, {
                    emitter.onNext(true)
                    emitter.onCompleted()
                })
            }, Emitter.BackpressureMode.DROP)
}

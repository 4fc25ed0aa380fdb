/*
 * Adapts a cloze-and-choice view to the panel, option, readiness, selection and loading contracts
 * by wrapping each view action in an Observable of Boolean. load, show, observeReady, select and
 * deselect complete only when the view's own callback runs, so subscribers learn when an animation
 * has finished. observeShowing and observeEnabled emit true at once, and dismiss emits false
 * without touching the view. Each observable does nothing until subscribed, and every new
 * subscription repeats the view action. Answers flow back the other way, through the block given
 * to bindResult.
 */
package app.cloze

import answer.model.AnswerState
import app.core.contract.Loadable
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.core.contract.SelectableItem
import com.liulishuo.lingochamp.exercise.cloze.CompletionCallback
import com.liulishuo.lingochamp.exercise.cloze.widget.ClozeAndChoiceAreaView
import com.liulishuo.lingochamp.exercise.cloze.widget.ClozeWordView
import kotlin.Function1 as Callback2
import rx.Observable

class ClozePresenter(private var view: ClozeAndChoiceAreaView) :
    PanelState<AnswerState.StringListAnswer>,
    OptionController,
    Readiness,
    SelectableItem<List<Int>>,
    Loadable
{

    // Hands the words straight to the view; the presenter keeps no copy.
    fun setWords(data: List<ClozeWordView.ClozeWord>) {
        view.setData(data)
    }

    // If the view never runs the completion lambda, this stream never emits or completes.
    override fun load(): Observable<Boolean> = Observable.unsafeCreate { subscriber ->
        subscriber.onStart()

        view.animateClozeComplete {
            subscriber.onNext(true)
            subscriber.onCompleted()
        }
    }

    override fun show(): Observable<Boolean> = Observable.unsafeCreate { subscriber ->
        subscriber.onStart()

        view.playEnterDelayed {
            subscriber.onNext(true)
            subscriber.onCompleted()
        }
    }

    override fun dismiss(): Observable<Boolean> = Observable.just(false)

    // Emits true before input is enabled, so a subscriber reacting synchronously in onNext runs
    // ahead of enableInput.
    override fun observeShowing(): Observable<Boolean> = Observable.unsafeCreate<Boolean> { subscriber ->
        subscriber.onStart()

        subscriber.onNext(true)
        view.enableInput()
        subscriber.onCompleted()
    }

    // Only slides the bottom area out; the view's reset is driven through observeReady instead.
    fun reset() {
        view.slideBottomOutAndAnswer()
    }

    override fun observeReady(): Observable<Boolean> = Observable.unsafeCreate { subscriber ->
        subscriber.onStart()

        view.reset {
            subscriber.onNext(true)
            subscriber.onCompleted()
        }
    }

    // Disables the view's input first, then emits true and completes.
    override fun observeEnabled(): Observable<Boolean> = Observable.unsafeCreate { subscriber ->
        subscriber.onStart()

        view.disableInput()
        subscriber.onNext(true)
        subscriber.onCompleted()
    }

    // The Boolean from the CompletionCallback is forwarded as onNext, while completion waits for
    // the separate trailing lambda, so the two can arrive at different times.
    override fun select(result: List<Int>): Observable<Boolean> = Observable.unsafeCreate { subscriber ->
        subscriber.onStart()

        view.showWrongBlanks(result, object : CompletionCallback<Boolean> {
            override fun onComplete(result: Boolean) {
                subscriber.onNext(result)
            }
        }) {
            subscriber.onCompleted()
        }
    }

    // Same shape as select, but it uses the view's with-next variant of the wrong-blanks display.
    override fun deselect(result: List<Int>): Observable<Boolean> = Observable.unsafeCreate { subscriber ->
        subscriber.onStart()

        view.showWrongBlanksWithNext(result, object : CompletionCallback<Boolean> {
            override fun onComplete(result: Boolean) {
                subscriber.onNext(result)
            }
        }) {
            subscriber.onCompleted()
        }
    }

    // Callback2 is Kotlin's Function1 under another name; the view calls the block with each
    // StringListAnswer it produces.
    override fun bindResult(block: Callback2<in AnswerState.StringListAnswer, Unit>) {
        view.setOnAnswerBlock(block)
    }
}

/*
 * Wraps a number-grid option view and a label TextView behind the exercise panel contracts,
 * turning each view action into an RxJava Observable of true. Each Observable is cold: every
 * subscription runs the view call again. Those wrapping an animation or reveal emit and complete
 * only once the view invokes the passed callback. Chosen answers flow back through the callback
 * given to bindResult.
 */
package app.exercise.number

import android.widget.TextView
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.core.contract.SelectableItem
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lingochamp.exercise.number.widget.NumberGridOptionView
import rx.Observable

class NumberGridPresenter(
        private val numberGridOptionView: NumberGridOptionView,
        private val numberShowTextView: TextView
) : PanelState<OptionAnswer>, OptionController, Readiness, SelectableItem<Int> {
    /**
     * No view work happens here; each subscriber gets true at once.
     */
    override fun dismiss(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun observeShowing(): Observable<Boolean> {
        // Disables grid input, then emits and completes synchronously inside the subscribe call.
        return Observable.unsafeCreate<Boolean> { subscriber ->
            subscriber.onStart()
            numberGridOptionView.disableInput()
            subscriber.onNext(true)
            subscriber.onCompleted()
        }
    }

    override fun bindResult(block: (OptionAnswer) -> Unit) {
        // The block goes straight to the view, which is the only path for picked answers to reach
        // the caller.
        numberGridOptionView.setOnAnswerCallBack(block)
    }

    override fun observeReady(): Observable<Boolean> {
        return Observable.unsafeCreate<Boolean> { subscriber ->
            subscriber.onStart()
            // Nothing is emitted until the exit animation's callback runs.
            numberGridOptionView.animateOut {
                subscriber.onNext(true)
                subscriber.onCompleted()
            }
        }
    }

    override fun observeEnabled(): Observable<Boolean> {
        return Observable.unsafeCreate<Boolean> { subscriber ->
            subscriber.onStart()
            // Reverses the disableInput done in observeShowing.
            numberGridOptionView.enableInput()
            subscriber.onNext(true)
            subscriber.onCompleted()
        }
    }

    override fun show(): Observable<Boolean> {
        // Emits only from the entrance animation callback, so a chain waits for the grid to finish
        // animating in.
        return Observable.unsafeCreate<Boolean> { subscriber ->
            numberGridOptionView.animateIn {
                subscriber.onStart()
                subscriber.onNext(true)
                subscriber.onCompleted()
            }
        }
    }

    override fun select(item: Int): Observable<Boolean> {
        return Observable.unsafeCreate<Boolean> { subscriber ->
            subscriber.onStart()
            // Reveals item as the correct option.
            numberGridOptionView.showCorrectOption(item) {
                subscriber.onNext(true)
                subscriber.onCompleted()
            }
        }
    }

    override fun deselect(item: Int): Observable<Boolean> {
        return Observable.unsafeCreate<Boolean> { subscriber ->
            numberGridOptionView.highlightOption(item) {
                subscriber.onStart()
                subscriber.onNext(true)
                subscriber.onCompleted()
            }
        }
    }

    fun selectNumberWithLabel(item: Int): Observable<Boolean> {
        return Observable.unsafeCreate<Boolean> { subscriber ->
            subscriber.onStart()
            // Also passes the label view to showResult.
            numberGridOptionView.showResult(item, numberShowTextView) {
                subscriber.onNext(true)
                subscriber.onCompleted()
            }
        }
    }

    fun setOptions(data: List<    Option>) {
        numberGridOptionView.setData(data)
    }

    fun setNumber(position: Int){
        // Only resets the background of the cell at position.
        numberGridOptionView.resetBackgroundAt(position)
    }
}

/*
 * Adapts FillAnswerAreaView to the panel contracts (showing, selection, loading, options,
 * readiness) that drive the exercise. Each contract method returns an Observable that emits true
 * at once. It completes either right away or only when the view's animation or refresh callback
 * fires, so subscribers can wait for the view. Answers reach callers as StringListAnswer, built
 * from the texts of the view's selected items. bindResult wires normal submissions, while
 * forceSubmit rewires the view and delivers through the listener stored by setResultListener.
 */
package com.liulishuo.lingochamp.exercise.fill.entity

import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.fill.widget.FillAnswerAreaView
import answer.model.AnswerState
import app.core.contract.Loadable
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.core.contract.SelectableItem

import rx.Emitter
import rx.Observable

class FillAnswerAreaEntity(
    private val fillAnswerAreaView: FillAnswerAreaView,
    private val activityConfig: ActivityConfig
) : PanelState<AnswerState.StringListAnswer>, SelectableItem<List<Int>>, Loadable, OptionController, Readiness {

    /**
     * Used only by forceSubmit. If setResultListener was never called, a forced submission
     * delivers nothing.
     */
    private var resultHandler: ((AnswerState.StringListAnswer) -> Unit)? = null

    /**
     * Completes without waiting for clearForNextSubject's callback, unlike show, select and
     * observeReady.
     */
    override fun observeShowing(): Observable<Boolean> {
        return Observable.create({
            it.onNext(true)
            fillAnswerAreaView.clearForNextSubject {}
            it.onCompleted()
        }, Emitter.BackpressureMode.DROP)
    }

    fun setData(data: FillAnswerAreaView.ClickAndDragInfo) {
        fillAnswerAreaView.setData(data)
    }

    fun setResultListener(block: (AnswerState.StringListAnswer) -> Unit) {
        resultHandler = block
    }

    /**
     * Ignores the selected indices; select and deselect both just play the feedback animation and
     * complete when it ends.
     */
    override fun select(result: List<Int>): Observable<Boolean> {
        return Observable.create({
            it.onNext(true)
            fillAnswerAreaView.playFeedbackAnim {
                it.onCompleted()
            }
        }, Emitter.BackpressureMode.DROP)
    }

    /**
     * Does no view work; it only emits true and completes.
     */
    override fun dismiss(): Observable<Boolean> {
        return Observable.create({
            it.onNext(true)
            it.onCompleted()
        }, Emitter.BackpressureMode.DROP)
    }

    override fun observeReady(): Observable<Boolean> {
        return Observable.create({
            it.onNext(true)
            fillAnswerAreaView.resetAndRefresh {
                it.onCompleted()
            }
        }, Emitter.BackpressureMode.DROP)
    }

    override fun observeEnabled(): Observable<Boolean> {
        return Observable.create({
            it.onNext(true)
            fillAnswerAreaView.unlockInput()
            it.onCompleted()
        }, Emitter.BackpressureMode.DROP)
    }

    /**
     * The config flag is set when load() is called, not when the Observable is subscribed.
     * Completion waits for the view to finish setting all options to right.
     */
    override fun load(): Observable<Boolean> {
        activityConfig.needLookupWhenTr = true

        return Observable.create({
            it.onNext(true)
            fillAnswerAreaView.setAllOptionsInSubjectToRight {
                it.onCompleted()
            }
        }, Emitter.BackpressureMode.DROP)
    }

    /**
     * Registers the handler on the view, so it replaces any handler set earlier, including one set
     * by forceSubmit.
     */
    override fun bindResult(block: (AnswerState.StringListAnswer) -> Unit) {
        fillAnswerAreaView.setResultHandler { selectedItemList, _ ->
            val answerList = selectedItemList.map { it.text }
            block(AnswerState.StringListAnswer(answerList))
        }
    }

    override fun deselect(result: List<Int>): Observable<Boolean> {
        return Observable.create({
            it.onNext(true)
            fillAnswerAreaView.playFeedbackAnim {
                it.onCompleted()
            }
        }, Emitter.BackpressureMode.DROP)
    }

    override fun show(): Observable<Boolean> {
        return Observable.create({
            it.onNext(true)
            // Completes only once the show animation has ended
            fillAnswerAreaView.playEnterAnimation {
                it.onCompleted()
            }
        }, Emitter.BackpressureMode.DROP)
    }

    /**
     * Replaces the view's result handler before calling submit, so the submitted answer carries
     * the true flag. It goes to resultHandler instead of the block given to bindResult. Later
     * submissions keep using this handler until bindResult is called again.
     */
    fun forceSubmit() {
        fillAnswerAreaView.setResultHandler { selectedItemList, _ ->
            val answerList = selectedItemList.map { it.text }
            resultHandler?.invoke(AnswerState.StringListAnswer(answerList, true))
        }
        fillAnswerAreaView.submit()
    }

    fun setNextAction(nextAction: () -> Unit) {
        fillAnswerAreaView.reLayoutAnswerArea(nextAction)
    }
}

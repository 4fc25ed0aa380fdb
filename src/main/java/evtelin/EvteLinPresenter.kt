/*
 * Drives the sentence layout of one exercise by turning layout actions and a bottom submit button
 * into Rx streams for the surrounding flow. show fills the layout with the data's fragments and
 * indexes and slides the submit button in, and a click on submit hands the answer to the layout
 * and slides the button out again. Spring animations complete their Completables from their rest
 * actions, so merged streams finish only once the button has settled.
 */
package evtelin

import android.view.View
import animation.PositionAnimator
import animation.SpringViews
import answer.model.AnswerState.EvteLinAnswer
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.BottomSubmitView
import com.liulishuo.lingochamp.exercise.evtelin.EvteLinData
import com.liulishuo.lingochamp.exercise.evtelin.widget.EvteLinLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.core.contract.Loadable
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.core.contract.SelectableItem
import kotlin.Function1 as Callback2
import rx.Completable
import rx.CompletableEmitter
import rx.Observable

class EvteLinPresenter(private val data: EvteLinData, private val layout: EvteLinLayout, private val submitView: BottomSubmitView) : PanelState<EvteLinAnswer>, SelectableItem<Boolean>, OptionController, Readiness, Loadable {
    /**
     * Read only by layoutDismiss and passed to hideSentences; it stays false until setPending is
     * called.
     */
    private var pending: Boolean = false

    init {
        submitView.setOnClickListener { view -> onSubmitClick(view) }
        submitView.setEnabled(false)
    }

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    /**
     * The option argument is not used, so the result depends only on the pending flag.
     */
    fun layoutDismiss(option: Boolean): Observable<Boolean> {
        return layout.hideSentences(pending)
    }

    override fun select(option: Boolean): Observable<Boolean> {
        return layoutDismiss(option)
    }

    override fun deselect(option: Boolean): Observable<Boolean> {
        return updateShown(option)
    }

    override fun show(): Observable<Boolean> {
        layout.fillSentences(data.fragments, data.indexes)
        return layout.showSentences()
            .mergeWith(showSubmitButton().toObservable())
    }

    fun updateShown(option: Boolean): Observable<Boolean> {
        return layout.exitSentences()
    }

    override fun dismiss(): Observable<Boolean> {
        return Observable.just(false)
    }

    /**
     * The submit button is disabled as soon as this is called, not when the returned stream is
     * subscribed.
     */
    override fun observeShowing(): Observable<Boolean> {
        val observable = layout.disableOperate
        submitView.setEnabled(false)
        return observable
    }

    /**
     * Deferred so that the button's visibility is read at subscription time; a button that is not
     * visible completes at once.
     */
    private fun hideSubmitButton(): Completable {
        return Completable.defer {
            createHideCompletable()
        }
    }

    private fun createHideCompletable(): Completable {
        return if (submitView.getVisibility() == View.VISIBLE) {
            Completable.fromEmitter { emitter ->
                animateHide(emitter)
            }
        } else {
            Completable.complete()
        }
    }

    private fun animateHide(emitter: CompletableEmitter) {
        val submitHeight = submitView.getMeasuredHeight().toFloat()
        // If the button already sits one full measured height down, there is nothing to animate.
        if (submitView.getTranslationY() == submitHeight) {
            emitter.onCompleted()
            return
        }
        val positionAnimator = PositionAnimator.create(SpringViews.springSystem)
        positionAnimator.setNegativeDeltaX(submitHeight)
        positionAnimator.setViews(submitView)
        positionAnimator.setSpringConfig(500, 45, 0.0)
        positionAnimator.setRestAction {
            onHidden(emitter)
        }
        positionAnimator.start()
    }

    private fun onHidden(emitter: CompletableEmitter) {
        // The button is made invisible only after the spring rests, so the slide stays on screen
        // until it ends.
        submitView.setVisibility(View.INVISIBLE)
        emitter.onCompleted()
    }

    /**
     * Unlike hideSubmitButton, this reads visibility when the method is called, and a visible
     * button completes at once.
     */
    private fun showSubmitButton(): Completable {
        return if (submitView.getVisibility() == View.VISIBLE) {
            Completable.complete()
        } else {
            Completable.fromEmitter { emitter ->
                animateShow(emitter)
            }
        }
    }

    private fun animateShow(emitter: CompletableEmitter) {
        // The button is made visible and moved down by its own measured height first, so the
        // spring slides it up from below.
        submitView.setVisibility(View.VISIBLE)
        val submitHeight = submitView.getMeasuredHeight().toFloat()
        submitView.setTranslationY(submitHeight)
        val positionAnimator = PositionAnimator.create(SpringViews.springSystem)
        positionAnimator.setDeltaX(submitHeight)
        positionAnimator.setViews(submitView)
        positionAnimator.setSpringConfig(500, 45, 0.0)
        positionAnimator.setRestAction {
            completeEmitter(emitter)
        }
        positionAnimator.start()
    }

    private fun completeEmitter(emitter: CompletableEmitter) {
        emitter.onCompleted()
    }

    override fun load(): Observable<Boolean> {
        return layout.showTextFeedback(data.answer)
    }

    override fun bindResult(callback: Callback2<EvteLinAnswer, Unit>) {
        layout.setAnswerListener(callback)
    }

    /**
     * The subscription from hideSubmitButton is not kept, so the hide animation runs without
     * anyone waiting on it.
     */
    @SensorsDataInstrumented
    private fun onSubmitClick(view: View) {
        layout.submitAnswer()
        hideSubmitButton().subscribe()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun observeReady(): Observable<Boolean> {
        return layout.shuffleSentences().mergeWith(showSubmitButton().toObservable())
    }

    /**
     * Enables the submit button immediately on call, before the layout stream is subscribed.
     */
    override fun observeEnabled(): Observable<Boolean> {
        val observable = layout.enableAnswering
        submitView.setEnabled(true)
        return observable
    }
}

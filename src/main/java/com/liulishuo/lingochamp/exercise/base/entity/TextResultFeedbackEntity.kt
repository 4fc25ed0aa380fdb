/*
 * Shows per-item right or wrong feedback in a result view. select fills the view with the wrong
 * result for the given items, and deselect fills it with the right result. show makes the view
 * visible, animates the items and plays a sound for each item, and completes when the view reports
 * the animation finished. dismiss runs the view's playEntrance animation, then sets the view
 * invisible and completes. observeReady simply returns dismiss, so getting ready hides any earlier
 * feedback.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.view.View
import animation.SpringViews
import app.core.contract.OptionController
import app.core.contract.Readiness
import app.core.contract.SelectableItem
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.entity.view.TextResultFeedbackView
import com.liulishuo.lingochamp.exercise.base.entity.view.TextResultFeedbackView.FeedbackItem
import rx.Observable
import rx.Subscriber

class TextResultFeedbackEntity(private val resultView: TextResultFeedbackView,
                               private val soundEffectManager: SoundEffectManager) :
        SelectableItem<List<TextResultFeedbackView.FeedbackItem>>,
        OptionController,
        Readiness {
    /**
     * The show and dismiss animations share this one spring system.
     */
    private val springSystem = SpringViews.getSpringSystem()

    override fun show(): Observable<Boolean> {
        return Observable.unsafeCreate {
            runShow(it)
        }
    }

    private fun runShow(it: Subscriber<in Boolean>) {
        it.onStart()
        resultView.visibility = View.VISIBLE
        // The first lambda receives a FeedbackItem and plays its sound. The second lambda ends the
        // stream.
        resultView.animateItems(springSystem, {
            playSentence(it)
        }, {
            finishShow(it)
        })
    }

    private fun playSentence(it: FeedbackItem): Unit {
        // The sound effect manager gets id 1 for a correct item and id 2 for an incorrect one.
        val soundId = if (it.correct) 1 else 2
        soundEffectManager.play(soundId)
    }

    private fun finishShow(it: Subscriber<in Boolean>) {
        it.onNext(true)
        it.onCompleted()
    }

    override fun observeReady(): Observable<Boolean> {
        return dismiss()
    }

    override fun dismiss(): Observable<Boolean> {
        return Observable.unsafeCreate {
            runDismiss(it)
        }
    }

    private fun runDismiss(it: Subscriber<in Boolean>) {
        // onStart is called by hand because unsafeCreate gives a raw subscriber.
        it.onStart()
        resultView.playEntrance(springSystem) {
            finishDismiss(it)
        }
    }

    private fun finishDismiss(it: Subscriber<in Boolean>) {
        // INVISIBLE, unlike GONE, keeps the view's space in the layout.
        resultView.visibility = View.INVISIBLE
        it.onNext(true)
        it.onCompleted()
    }

    /**
     * Each call emits true once on subscribe, after replacing the view's items.
     */
    override fun select(detail: List<FeedbackItem>): Observable<Boolean> {
        return Observable.fromCallable {
            showWrongResult(detail)
        }
    }

    override fun deselect(detail: List<FeedbackItem>): Observable<Boolean> {
        return Observable.fromCallable {
            showRightResult(detail)
        }
    }

    private fun showWrongResult(detail: List<FeedbackItem>): Boolean {
        // Alpha is reset to 1 and old items cleared first, so a result set after a faded dismiss
        // is fully visible and not added to old items.
        resultView.alpha = 1f
        resultView.clearItems()
        resultView.setWrongResult(detail)
        return true
    }

    private fun showRightResult(detail: List<FeedbackItem>): Boolean {
        resultView.alpha = 1f
        resultView.clearItems()
        resultView.setRightResult(detail)
        return true
    }
}

/*
 * Shows a sentence in a TextView whose words are clickable spans, and pops the text in when shown.
 * Tapping a word when both lookup flags in activityConfig are set asks the hosting lookup context
 * to close with exit disabled and opens that word's detail page; with either flag off, the tap is
 * not handled.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import animation.SpringViews
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import lookup.ExerciseLookup as IExerciseLookup
import com.liulishuo.ui.utils.DictTextClickAppender
import app.core.contract.OptionController
import navigation.AppNavigator
import rx.Completable
import rx.CompletableEmitter
import rx.Observable

class SentencePresenterEntity(text: String?,
                              private val entityView: TextView,
                              private var activityConfig: ActivityConfig): OptionController {

    init {
        // The context must implement the lookup interface or the casts throw ClassCastException;
        // the lambda returns true only when the detail page was opened.
        DictTextClickAppender.appendClickSpans(text ?: "",{ str: String ->
            if (activityConfig.needLookupWhenTr&&activityConfig.needLookup) {
                entityView.context.let {
                    (it as IExerciseLookup).let {
                        it.setExitEnabled(false)
                        it.onCloseRequested()
                    }
                }
                AppNavigator.getWordPlugin().openWordDetail(
                        entityView.context, str, "PREMIUM_COURSE",
                        (entityView.context as IExerciseLookup).getLessonId(), "LEARN_PROGRESS"
                )
                true
            } else {
                false
            }
        }).let {
            entityView.text=it
        }
        // highlightColor 0 hides the tap highlight, and LinkMovementMethod is what delivers taps
        // to the clickable spans.
        entityView.highlightColor = 0
        entityView.movementMethod = LinkMovementMethod.getInstance()
        // The view starts transparent, and gone for null or empty text; show pops it in only if it
        // is visible.
        entityView.alpha = 0f
        entityView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun show(): Observable<Boolean> =
            Completable.fromEmitter{ emitter->
                fadeOutText(emitter)
            }.toObservable()


    /**
     * Emits true at once and leaves the text as it is.
     */
    override fun dismiss(): Observable<Boolean> =
            Observable.just(true)

    /**
     * When the view is not visible, the emitter completes immediately, so show does not wait on a
     * hidden view.
     */
    private fun fadeOutText(emitter: CompletableEmitter) {
        if (entityView.visibility == View.VISIBLE) {
            SpringViews.popIn(entityView,SpringViews.springSystem){
                completeEmitter(emitter)
            }
        } else {
            emitter.onCompleted()
        }
    }

    private fun completeEmitter(emitter: CompletableEmitter) {
        emitter.onCompleted()
    }
}

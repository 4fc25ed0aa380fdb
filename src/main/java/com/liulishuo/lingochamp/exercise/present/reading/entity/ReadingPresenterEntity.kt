/*
 * Prepares a reading passage view and reveals it on demand for an option flow. The init block
 * fills the passage, keeps the main layout invisible and styles the submit button. Later, show
 * fades the layout in and reports through an Observable, while dismiss reports at once with no
 * animation.
 */
package com.liulishuo.lingochamp.exercise.present.reading.entity

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import animation.SpringViews
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.BottomSubmitView
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingData
import com.liulishuo.ui.utils.DictTextClickAppender
import res.DrawableIds
import res.ResourceKeys
import app.core.contract.OptionController
import lookup.ExerciseLookup
import navigation.AppNavigator
import rx.Observable
import rx.Subscriber

class ReadingPresenterEntity constructor(
    data: PresentReadingData,
    private val mainLayout: View,
    passageTv: TextView,
    private val finishReadingBtn: BottomSubmitView,
    private val activityConfig: ActivityConfig?
) : OptionController {

    companion object {

        /**
         * Resets the layout to transparent and visible, then fades it in; the subscriber hears
         * nothing until the fade ends.
         */
        private fun playShowAnimation(entity: ReadingPresenterEntity, subscriber: Subscriber<in Boolean>) {
            subscriber.onStart()
            entity.mainLayout.alpha = 0f
            entity.mainLayout.visibility = View.VISIBLE
            SpringViews.fadeInWithAction(entity.mainLayout, SpringViews.getSpringSystem()) {
                notifyShown(subscriber)
            }
        }

        /**
         * Emits exactly one true and then completes, so a caller waiting on show gets a single
         * value.
         */
        private fun notifyShown(subscriber: Subscriber<in Boolean>) {
            subscriber.onNext(true)
            subscriber.onCompleted()
        }

    }

    init {
        // A null config counts as no lookup, because null == true is false.
        if (activityConfig?.needLookup == true) {
            // Each clicked word disables exit, asks the screen to close and opens that word's
            // detail with the lesson id; the context must be an ExerciseLookup or the cast throws.
            passageTv.text = DictTextClickAppender.appendClickSpans(data.passage) {
                (passageTv.context as ExerciseLookup).let {
                    it.setExitEnabled(false)
                    it.onCloseRequested()
                }
                AppNavigator.getWordPlugin().openWordDetail(
                    passageTv.context,
                    it,
                    "PREMIUM_COURSE",
                    (passageTv.context as ExerciseLookup).getLessonId(),
                    "LEARN_PROGRESS"
                )
                true // consume the click
            }
            // The movement method lets the spans receive clicks; the transparent highlight hides
            // the tap colour.
            passageTv.highlightColor = Color.TRANSPARENT
            passageTv.movementMethod = LinkMovementMethod.getInstance()
        } else {
            passageTv.text = data.passage
        }
        // INVISIBLE keeps the layout's space but hides it until show fades it in.
        mainLayout.visibility = View.INVISIBLE
        finishReadingBtn.setBackgroundForContent(DrawableIds.submitButtonBackground)
        finishReadingBtn.setTextColorForCOntent(ResourceKeys.submitButtonText)
    }

    fun setSubmitClickListener(block: View.OnClickListener) {
        finishReadingBtn.setOnClickListener(block)
    }

    override fun show(): Observable<Boolean> {
        // Nothing animates until something subscribes, and each new subscription runs the fade-in
        // again.
        return Observable.unsafeCreate {
            playShowAnimation(this, it)
        }
    }

    override fun dismiss(): Observable<Boolean> {
        // No animation here; the caller gets true immediately.
        return Observable.just(true)
    }

}

/*
 * Shows a guide overlay for a reading exercise and then hides it, as one step of a chain.
 * attachChain fills the guide text and picture and fades the root in. When the fade-in ends,
 * scheduleHideGuide plays a sound effect, fades the root out and hides it. Only then does the
 * passed ChainStep run, so the next step waits for the whole show-and-hide cycle.
 */
package com.liulishuo.lingochamp.exercise.present.reading.entity

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import animation.SpringViews
import com.liulishuo.lingochamp.cccore.agent.chain.ChainStep
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingData
import com.liulishuo.ui.utils.DictTextClickAppender
import app.core.contract.ChainAttachable
import image.ImageLoader
import lookup.ExerciseLookup
import navigation.AppNavigator
import app.scheduling.RxSchedulers

class ReadingGuideEntity constructor(
    context: Context,
    private val data: PresentReadingData,
    private val guideRoot: View,
    private val guideTextView: TextView,
    private val guideImageView: ImageView,
    private val soundEffectManager: SoundEffectManager,
    private val activityConfig: ActivityConfig
) : ChainAttachable {

    /**
     * Runs after the fade-in. The sound effect must finish before the fade-out starts, and a
     * failed sound is treated as finished.
     */
    private fun scheduleHideGuide(showGuideDoneListener: ChainStep) {
        soundEffectManager
            .playAsCompletable(8)
            .onErrorComplete() // ignore error
            .observeOn(RxSchedulers.uiScheduler())
            .subscribe(object : LoggingCompletableSubscriber() {
                override fun onCompleted() {
                    super.onCompleted()
                    SpringViews.fadeOutWithDelay(guideRoot, SpringViews.getSpringSystem(), 500, null) {
                        // GONE rather than just transparent, so the hidden guide stops taking
                        // layout space; only after this is the chain told to continue.
                        guideRoot.visibility = View.GONE
                        showGuideDoneListener.execute()
                    }
                }
            })
    }

    override fun attachChain(showGuideDoneListener: ChainStep) {
        // Starts at zero opacity so the fade-in animates from nothing instead of popping in.
        guideRoot.alpha = 0f
        guideRoot.visibility = View.VISIBLE
        if (activityConfig.needLookup) {
            // Each clicked word disables exit, asks the screen to close and opens that word's
            // detail with the lesson id; the context must be an ExerciseLookup or the cast throws.
            guideTextView.text = DictTextClickAppender.appendClickSpans(data.title) {
                (guideTextView.context as ExerciseLookup).let {
                    it.setExitEnabled(false)
                    it.onCloseRequested()
                }
                AppNavigator.getWordPlugin().openWordDetail(
                    guideTextView.context,
                    it,
                    "PREMIUM_COURSE",
                    (guideTextView.context as ExerciseLookup).getLessonId(),
                    "LEARN_PROGRESS"
                )
                true // consume the click
            }
            // The link movement method lets the spans receive clicks, and the transparent
            // highlight hides the tap colour.
            guideTextView.highlightColor = Color.TRANSPARENT
            guideTextView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            guideTextView.text = data.title
        }
        // The picture is optional; with no path the image view is left untouched.
        data.picPath?.let {
            ImageLoader.load(guideImageView, it)
        }
        SpringViews.fadeInWithAction(guideRoot, SpringViews.getSpringSystem()) {
            scheduleHideGuide(showGuideDoneListener)
        }
    }
}

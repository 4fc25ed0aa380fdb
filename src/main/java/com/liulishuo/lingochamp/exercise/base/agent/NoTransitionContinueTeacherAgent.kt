/*
 * Teacher-response step that ends when the user taps a continue button or the response audio
 * finishes, whichever comes first. It turns the submit button into a continue button and posts an
 * AgentUtil event on each tap. Once the race ends it calls finishTeacherResponse, and releasing
 * the agent also releases the audio.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import android.view.View
import com.liulishuo.lingochamp.cccore.agent.chain.TeacherResponseChain
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import com.liulishuo.ui.utils.DrawUtils
import org.greenrobot.eventbus.EventBus
import rx.Completable
import res.DrawableIds
import common.Logger
import res.ResourceKeys
import app.resourceids.StringIds

open class NoTransitionContinueTeacherAgent(activityId: String,
                                       private val textSubmitEntity: SubmitButtonController?,
                                       private val audioEntity: AudioPlayerEntity?) : TeacherResponseChain() {

    /**
     * ******************
     * Lifecycle
     * ******************
     */

    override fun releaseAgent() {
        // The parent release runs before the audio player is released.
        super.releaseAgent()
        audioEntity?.release()
    }

    override fun getName(): String = "no_transition_continue_teacher_agent"

    override fun onTeacherResponse(isFeedbackRight: Boolean) {
        subscribeCompletable(createPlaybackCompletable(isFeedbackRight), object : LoggingCompletableSubscriber() {
            override fun onCompleted() {
                super.onCompleted()
                finishTeacherResponse()
            }
        })
    }

    open fun createPlaybackCompletable(isFeedbackRight: Boolean): Completable {
        // amb ends with whichever source terminates first. Without a submit button the first
        // source is already complete, so the step finishes at once and the audio does not hold it
        // open.
        return Completable.amb(
                // completes once the submit button is clicked or the audio has finished
                if (textSubmitEntity != null) {
                    // The button path completes only after the click and the merged show
                    // completable have both completed.
                    Completable.fromEmitter { emitter ->
                        textSubmitEntity.setEnabled(true)
                        textSubmitEntity.setTextAndColor(StringIds.continueText, DrawUtils.getColor(ResourceKeys.continueTextColor))
                        textSubmitEntity.setBackgroundForContent(DrawableIds.continueBackground)
                        textSubmitEntity.setClickListener(View.OnClickListener {
                            EventBus.getDefault().post(AgentUtil())
                            emitter.onCompleted()
                        })
                    }.mergeWith(textSubmitEntity.show().toCompletable().runOnce()) ?: Completable.complete()
                } else {
                    Completable.complete()
                },
                if (audioEntity != null) {
                    audioEntity.playWithoutAutoStart()
                            .onErrorResumeNext {
                                Logger.e(getName(), "Failed to play tr audio: ${audioEntity.uri}")
                                Completable.never()
                            } ?: Completable.never()
                } else {
                    // With no audio entity this source never completes, which leaves the button as
                    // the only way to finish.
                    Completable.never()
                }
        )
    }

}

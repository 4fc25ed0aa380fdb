/*
 * Shows each dictation sentence in the vacancies area as a show step. For the first sentence, once
 * only, it shows the picture and then the audio player, waits for playback, dismisses both and
 * shows the sentence. Later sentences are set and shown after a 400 ms delay on the UI scheduler.
 * Both paths end in runShowAndFinish. As a rollback listener, it resets the shared processor to
 * the first sentence and shows it.
 */
package com.liulishuo.lingochamp.exercise.dicatation

import app.scheduling.RxSchedulers
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.exercise.base.agent.MultiPieceRollbackAgent.RollbackListener
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.PictureGroupEntity
import com.liulishuo.lingochamp.exercise.base.entity.SentenceFillVacanciesAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.VacanciesSentence
import com.liulishuo.lingochamp.exercise.base.entity.subscribeToPlaybackCompletable
import rx.Completable
import rx.completable.CompletableAction
import java.util.concurrent.TimeUnit
import common.Logger

internal class DictationShowAgent(
    private val processor: DictationProcessor,
    private val pictureEntity: PictureGroupEntity,
    private val audioPlayerEntity: AudioPlayerEntity,
    private val vacanciesEntity: SentenceFillVacanciesAreaEntity,
    private val holder: CompletableAction?
) : ShowChain(), RollbackListener {
    override fun getName(): String = "dictation_show_agent"

    // Picture and audio player are only shown once, for the first sentence
    private var allShown = false

    init {
        audioPlayerEntity.setOnControlClickListener {
            audioPlayerEntity.seekToPosition(0)
        }
    }

    override fun createShowAction(): CompletableAction? {
        return holder
    }

    override fun onShowStart() {
        // Captured before the async chains, so the sentence shown is the one that was current when
        // the show started.
        val sentence = processor.currentSentence
        // allShown stops the intro from running again when the first sentence comes up later, such
        // as after a rollback reset; that case takes the delayed branch.
        if (processor.isFirst && !allShown) {
            allShown = true
            pictureEntity.show()
                    .toCompletable()
                    .andThen(audioPlayerEntity.show().toCompletable())
                    .subscribe(object : LoggingCompletableSubscriber() {
                        override fun onCompleted() {
                            super.onCompleted()
                            // On playback success the picture and player are dismissed and the
                            // sentence is shown. The error path only logs and calls
                            // runShowAndFinish, without setting or showing the sentence.
                            this@DictationShowAgent.subscribeToPlaybackCompletable(
                                    audioPlayerEntity.playWithoutAutoStart(),
                                    audioPlayerEntity.pauseActivityHandler,
                                    {
                                        dismissAndShow(sentence)
                                                .subscribe(object : LoggingCompletableSubscriber() {
                                                    override fun onCompleted() {
                                                        super.onCompleted()
                                                        runShowAndFinish()
                                                    }
                                                })
                                    }, {
                                        Logger.error(
                                                "DictationFragment",
                                                "subscribePlayback error: $it ${it.message}"
                                        )
                                        runShowAndFinish()
                                    })
                        }
                    })
        } else {
            // setSentence runs inside fromAction, so it happens at subscription, after the 400 ms
            // delay and right before show.
            Completable.fromAction {
                vacanciesEntity.setSentence(sentence)
            }.andThen(vacanciesEntity.show())
                    .delaySubscription(
                            400L,
                            TimeUnit.MILLISECONDS,
                            RxSchedulers.uiScheduler
                    )
                    .subscribe(CompletionSubscriber {
                        runShowAndFinish()
                    })
        }
    }

    private fun dismissAndShow(sentence: VacanciesSentence): Completable {
        // Both dismissals run in parallel; the sentence is set only after both complete, and then
        // it is shown.
        return Completable.merge(
                audioPlayerEntity.dismiss().toCompletable(),
                pictureEntity.dismiss().toCompletable()
        )
                .doOnCompleted {
                    vacanciesEntity.setSentence(sentence)
                }
                .andThen(vacanciesEntity.show().toCompletable())
    }

    override val completable: Completable
        get() {
            // Resets to index 0 and sets that sentence as soon as this getter is read, before
            // anything subscribes, so rollback always restarts from the first sentence.
            processor.reset()
            val sentence = processor.currentSentence
            vacanciesEntity.setSentence(sentence)
            return vacanciesEntity.show().toCompletable()
        }
}

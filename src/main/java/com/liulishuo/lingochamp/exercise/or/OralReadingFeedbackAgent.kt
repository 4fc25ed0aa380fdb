/*
 * Runs the feedback phase of an oral-reading attempt once a scored result exists. It highlights
 * the sentence from the scorer report, shows it with the overall score, and may replay the user's
 * recording before it signals that feedback is complete. Retry and coin counts come from the
 * activity config through RetryAgent. The last result is read through the inherited result field,
 * so onFinishOutput assumes that field is already set. The feedback action passed to the
 * constructor is returned unchanged to the base class, and an award callback is installed during
 * construction.
 */
package com.liulishuo.lingochamp.exercise.or

import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.ResultFeedbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.RetryAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.ScorerResult.OldScorerResultData
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import rx.completable.CompletableAction
import app.scorer.highlight.SentenceHighlighter
import common.Logger
import rx.Completable
import app.scheduling.RxSchedulers
import exercise.stem.SentenceStemEntity
import java.util.concurrent.TimeUnit

internal class OralReadingFeedbackAgent(
        private val entity: SentenceStemEntity,
        private val activityConfig: ActivityConfig,
        private val playerEntity: AudioPlayerEntity,
        private val scorableSentence: ScorableSentence,
        private val feedbackHolder: CompletableAction?) : RetryAgent<OldScorerResultData>(activityConfig.retryCount, activityConfig.coinCount) {

    private val agentName = "oral_reading_feedback_agent"

    override fun onFinishOutput() {
        Logger.d("OralReadingFragment", "feedback")

        // The highlight is computed when onFinishOutput is called, on the calling thread, before
        // the delayed chain is even built.
        val highlightedSentence = SentenceHighlighter.highlightSentence(scorableSentence, result.value.report)

        // The 800 ms UI timer runs before the score completable is subscribed. After that come
        // finishing the feedback step, the optional replay, a 1 s pause, and only then
        // additionFeedbackDone.
        entity.scoreSentence(highlightedSentence, getReportScore())
                .toCompletable()
                .startWith(Completable.timer(800, TimeUnit.MILLISECONDS, RxSchedulers.ui()))
                .andThen(Completable.fromAction { feedbackDone() })
                .andThen(buildFeedbackCompletable(activityConfig))
                .andThen(Completable.timer(1000, TimeUnit.MILLISECONDS, RxSchedulers.ui()))
                .subscribe(object : LoggingCompletableSubscriber() {
                    override fun onCompleted() {
                        // Runs only if every step completes normally. Replay errors are already
                        // swallowed, so an error from scoring or from the timers skips this call.
                        additionFeedbackDone()
                    }
                })
    }

    override fun createFeedbackAction(): CompletableAction? {
        return feedbackHolder
    }

    override fun getName(): String {
        return agentName
    }

    /**
     * Returns the report's overall score, or 0 when there is no report, as with the empty failure
     * that OralReadingResultAgent builds for non-report answers.
     */
    fun getReportScore(): Float {
        val report = result.value.report
        return report?.overall ?: 0f
    }

    // Replays the user's recording when the activity asks for additional feedback.
    private fun buildFeedbackCompletable(config: ActivityConfig): Completable {
        // Player errors are turned into completion so a failed replay still lets the chain reach
        // additionFeedbackDone.
        return if (config.hasAdditionalFeedback && result.value.userAudioPath != null) {
            // The recording path is loaded into the shared player entity first, and the playback
            // completable is then built for that path.
            playerEntity.setUrl(result.value.userAudioPath)
            playerEntity.playWithoutAutoStart()
                    .onErrorComplete()
        } else {
            Completable.complete()
        }
    }

    /**
     * Logs and then always returns true from onAwardFeedbackDone. It keeps no state, so the agent
     * can create a fresh one in init.
     */
    class AwardFeedbackCallback : ResultFeedbackAgent.FeedbackCallback {
        override fun onAwardFeedbackDone(): Boolean {
            Logger.d("SentenceRepetitionFragment", "onAwardFeedbackDone return true")
            return true
        }


    }

    init {
        // Runs during construction, after agentName is set, so every instance has the callback
        // before any output is handled.
        setFeedbackCallback(AwardFeedbackCallback())
    }

}

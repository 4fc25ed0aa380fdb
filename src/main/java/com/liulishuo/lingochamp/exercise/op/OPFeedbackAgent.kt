/*
 * Handles feedback after an open-question answer has been scored: it uploads the learner's
 * recording, waits for the recorder's done callback, and finishes the agent after a fixed delay.
 * RetryAgent takes its retry and coin counts from ActivityConfig, and attempts counts the tries.
 * onFinishOutput clears analysisResult, runs the upload on the work scheduler behind a progress
 * dialog and handles the outcome on the result scheduler. On success, feedbackDone and then
 * finishAgent run only once the recorder fires its done callback. On failure, the recorder's retry
 * callback is replaced after 800 ms, then feedbackDone runs and the agent finishes 1000 ms later.
 */
package com.liulishuo.lingochamp.exercise.op

import rx.completable.CompletableAction as AgentAction
import android.annotation.SuppressLint
import android.content.Context
import com.liulishuo.lingochamp.cccore.agent.chain.ResultFeedbackAgent
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.agent.RetryAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.MultiAudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.ScorerResult
import com.liulishuo.lingochamp.exercise.op.entity.OPLocalRecorderEntity
import com.liulishuo.sdk.utils.FileType
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import common.Logger
import io.reactivex.Single
import app.oss.OssHelper
import app.config3.RxSchedulers as Rx2Schedulers
import rx.Completable
import app.scheduling.RxSchedulers
import java.util.concurrent.TimeUnit

open class OPFeedbackAgent(
    private val playerEntity: MultiAudioPlayerEntity,
    activityConfig: ActivityConfig,
    private val context: Context,
    data: OpenQuestionLessonData,
    private val recorderEntity: OPLocalRecorderEntity,
    private val resultFeedbackChain: AgentAction?
) :
    RetryAgent<ScorerResult>(activityConfig.retryCount, activityConfig.coinCount) {

    private var agentName = "speech_recognition_feedback_agent"
    /**
     * URL of the uploaded recording. It stays null until an upload succeeds, and is cleared for
     * each new output so every attempt uploads its own recording.
     */
    private var analysisResult: String? = null

    init {
        // onAwardFeedbackDone logs and always returns true, while onAwardOutputDone keeps the
        // callback's default.
        setFeedbackCallback(object : ResultFeedbackAgent.FeedbackCallback {
            override fun onAwardFeedbackDone(): Boolean {
                Logger.debug("OpenQuestionFragment", "onAwardFeedbackDone return true")
                return true
            }

            override fun onAwardOutputDone(): Boolean {
                return super.onAwardOutputDone()
            }
        })
    }

    /**
     * Wraps the blocking upload in a Single so that it runs on whichever scheduler subscribes. Any
     * exception, including one thrown for an unsuccessful upload response, is turned into onError.
     */
    private fun createAnalysisObservable(audioPath: String) =
        Single.create<String> { emitter ->
            try {
                val json = analyzeAudioFile(audioPath)
                emitter.onSuccess(json)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }

    // Uploads the recording once per output and reuses the resulting URL afterwards
    private fun analyzeAudioFile(audioPath: String): String {

        // On the first call for an output, the file is uploaded under a newly generated OPUS file
        // name with the "analysis" argument. The URL is then built from that same name and
        // argument, so the upload and the URL match.
        if (analysisResult == null) {
            val ossHelper = OssHelper
            val name = ossHelper.generateFileName(FileType.OPUS)
            val response = ossHelper.upload(audioPath, name, "analysis")
            // A failed response throws with the response body as its message and leaves
            // analysisResult null, so the next call uploads again.
            if (!response.isSuccessful)
                throw Exception(response.bodyString)
            analysisResult = ossHelper.buildUrl(name, "analysis")
        }
        // This value is non-null here, because either an earlier call set it or the branch above
        // has just assigned it.
        return analysisResult!!
    }

    private fun finishAgent(agent: OPFeedbackAgent) {
        agent.additionFeedbackDone()
    }

    private fun getRecorderEntity(agent: OPFeedbackAgent): OPLocalRecorderEntity {
        return agent.recorderEntity
    }

    private fun resetRecorder(agent: OPFeedbackAgent) {
        // Replaces the recorder's retry callback with one that does nothing.
        getRecorderEntity(agent).bindRetryCallback { noop() }
    }

    private fun noop() {
    }

    override fun getName(): String {
        return agentName
    }

    @SuppressLint("CheckResult")
    override fun onFinishOutput() {
        Logger.debug("OpenQuestionFragment", "feedback times: $attempts")
        // The result must hold a ResultData. Any other value makes this cast throw
        // ClassCastException.
        val resultData = result.value as OPLocalRecorderEntity.ResultState.ResultData
        // With no recording file there is nothing to upload, so feedback finishes at once and no
        // dialog is shown.
        if (resultData.recordAudioFilePath == null) {
            finishFeedback()
            return
        }
        analysisResult = null
        createAnalysisObservable(resultData.recordAudioFilePath)
            .subscribeOn(Rx2Schedulers.workScheduler())
            .observeOn(Rx2Schedulers.resultScheduler())
            .compose(ProgressDialogTransformer(context))
            .subscribeWith(object : ToastErrorObserver<String>() {
                public override fun onSuccess(response: String) {
                    super.onSuccess(response)
                    // feedbackDone runs only inside the recorder's finish callback. The agent is
                    // finished 1000 ms later on the UI scheduler.
                    getRecorderEntity(this@OPFeedbackAgent).bindDoneCallback {
                        val agent = this@OPFeedbackAgent
                        val task = Completable.fromAction {
                            agent.feedbackDone()
                        }
                            .andThen(Completable.timer(1000, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler()))
                        task.subscribe(
                            object : LoggingCompletableSubscriber() {
                                override fun onCompleted() {
                                    finishAgent(agent)
                                }
                            }
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    val agent = this@OPFeedbackAgent
                    // Reset the recorder after a short delay, then finish the feedback
                    val task = Completable.fromAction { resetRecorder(agent) }
                        .startWith(Completable.timer(800, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler()))
                        .andThen(Completable.fromAction { agent.feedbackDone() })
                        .andThen(Completable.timer(1000, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler()))
                    task.subscribe(object : LoggingCompletableSubscriber() {
                        override fun onCompleted() {
                            finishAgent(agent)
                        }
                    }
                    )
                }
            })
    }

    override fun createFeedbackAction(): AgentAction? {
        // Returns the action passed in at construction, unchanged on every call.
        return resultFeedbackChain
    }
    override fun pause() {
        super.pause()
        // onErrorComplete turns a failing stop into completion, so pause never surfaces an error
        // from the player.
        playerEntity.stop().onErrorComplete().subscribe()
    }

}

package com.liulishuo.lingochamp.exercise.base.entity

import animation.SpringViews
import app.event2.EventHandler2
import app.recorder.ExerciseRecorderView
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.data.answerup.AudioStorage
import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport
import com.liulishuo.lingochamp.scorer.model.toSentence
import com.liulishuo.lingoscorer.PellelixLingoScorerBuilder
import recording.scoring.LocalScoringRecorder
import rx.Observable

/**
 * With no sentence data, auto start is off.
 */
open class PellelixScorerAreaEntity(
    recordView: ExerciseRecorderView,
    soundEffectManager:SoundEffectManager,
    private val scorerRecorder:LocalScoringRecorder<PellelixScorerReport>,
    private var sentenceData: PellelixScorerData?,
    eventHandler:EventHandler2? = null,
    pathProvider:BaseAudioScorerAreaEntity.PathProvider = SentenceAudioFileEntity()
):BaseAudioScorerAreaEntity<ScoreResult>(
    scorerRecorder,
    sentenceData?.autoStart?:false,
    recordView,
    pathProvider,
    SpringViews.getSpringSystem(),
    soundEffectManager,
    eventHandler
) {

    /**
     * The sentence is set only when the builder is an PellelixLingoScorerBuilder; a null sentenceData
     * sets a null sentence.
     */
    override fun onStartRecording() {
        // hand the current sentence to the scorer builder before recording starts
        scorerRecorder.processor.let { session ->
            if (session.getScorerBuilder() is PellelixLingoScorerBuilder){
                (session.getScorerBuilder() as PellelixLingoScorerBuilder).let { builder ->
                    session.setScorerBuilder(builder.setSentence(sentenceData?.sentence?.toSentence()))
                }
            }
        }
    }

    override fun onCancelled() {
        answerCallback?.invoke(ScoreResult.Finished())
    }

    override fun onRecordError(throwable: Throwable) {
        answerCallback?.invoke(ScoreResult.Error(throwable))
    }

    override fun onProcessed(filePath: String?, audioStorage: AudioStorage) {
        answerCallback?.invoke(ScoreResult.Report(scorerRecorder.result,filePath,audioStorage))
    }

    /**
     * Finishing without processing gives an empty report with default audio storage.
     */
    override fun onRecordFinished(filePath: String?) {
        answerCallback?.invoke(ScoreResult.Report(PellelixScorerReport(),filePath,AudioStorage.default()))
    }

    /**
     * The record view is disabled only after the base observable completes.
     */
    override fun disableAnswering(): Observable<Boolean> {
        return super.disableAnswering().doOnCompleted {
            disableRecordView()
        }
    }

    /**
     * The record view is enabled only after the base observable completes.
     */
    override fun enableAnswering(): Observable<Boolean> {
        return super.enableAnswering().doOnCompleted {
            enableRecordView()
        }
    }

    /**
     * Null clears the sentence but keeps the previous auto-start setting.
     */
    fun setSentenceData(data:PellelixScorerData?){
        sentenceData = data
        data?.let {
            setAutoStart(it.autoStart)
        }
    }
}

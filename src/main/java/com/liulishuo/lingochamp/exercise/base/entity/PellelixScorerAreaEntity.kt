/*
 * Connects a local scoring recorder to the recorder view and turns each recording outcome into a
 * ScoreResult for answerCallback. Before recording starts, the current sentence is pushed into the
 * scorer builder. Cancel gives Finished and an error gives Error. A processed recording gives a
 * Report with the recorder's report, and a finished one gives a Report with an empty report and
 * empty storage. setSentenceData swaps the sentence for the next recording.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import animation.SpringViews
import app.event2.EventHandler
import app.recorder.ExerciseRecorderView
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.data.answerup.AudioStorage
import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport
import com.liulishuo.lingochamp.scorer.model.toSentence
import com.liulishuo.lingoscorer.PellelixLingoScorerBuilder
import recording.scoring.LocalScoringRecorder
import rx.Observable

/**
 * autoStart is false when sentenceData is null.
 */
open class PellelixScorerAreaEntity(
    recordView: ExerciseRecorderView,
    soundEffectManager:SoundEffectManager,
    private val scorerRecorder:LocalScoringRecorder<PellelixScorerReport>,
    private var sentenceData: PellelixScorerData?,
    eventHandler:EventHandler? = null,
    pathProvider:BaseAudioScorerAreaEntity.PathProvider? = SentenceAudioFileEntity()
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
            if (session.builder is PellelixLingoScorerBuilder){
                (session.builder as PellelixLingoScorerBuilder).let { builder ->
                    session.builder = builder.setSentence(sentenceData?.sentence?.toSentence())
                }
            }
        }
    }

    override fun onCancelled() {
        // With no answerCallback set, the outcome is dropped.
        answerCallback?.invoke(ScoreResult.Finished())
    }

    override fun onRecordError(throwable: Throwable) {
        answerCallback?.invoke(ScoreResult.Error(throwable))
    }

    override fun onProcessed(filePath: String?, audioStorage: AudioStorage) {
        answerCallback?.invoke(ScoreResult.Report(scorerRecorder.getReport(),filePath,audioStorage))
    }

    override fun onRecordFinished(filePath: String?) {
        // There is no scoring result here, so a new empty report and empty storage go with the
        // file path.
        answerCallback?.invoke(ScoreResult.Report(PellelixScorerReport(),filePath,AudioStorage.empty()))
    }

    override fun observeShowing(): Observable<Boolean> {
        // The recorder view is disabled only after the base stream completes, so an error skips
        // it.
        return super.observeShowing().doOnCompleted {
            disableRecorderView()
        }
    }

    override fun observeEnabled(): Observable<Boolean> {
        return super.observeEnabled().doOnCompleted {
            enableRecorderView()
        }
    }

    /**
     * A null data clears the sentence but keeps autoStart at its previous value.
     */
    fun setSentenceData(data:PellelixScorerData?){
        sentenceData = data
        data?.let {
            autoStart = it.autoStart
        }
    }
}

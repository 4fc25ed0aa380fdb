/*
 * These are the outcomes of one recording, delivered as answers: a plain finish, an error with a
 * force-submit flag that defaults to false, or a report.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.data.answerup.AudioStorage
import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport

sealed class ScoreResult: AnswerState.BaseAnswer() {
    class Finished:ScoreResult()
    data class  Error(val throwable:Throwable,val isForceSubmit:Boolean = false):ScoreResult()
    data class Report(val report:PellelixScorerReport,val recordAudioFilePath:String?,val audioStorage: AudioStorage):ScoreResult()
}

/*
 * Sealed result type for scoring, whose only case holds a nullable report and a nullable user
 * audio path.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport

sealed class ScorerResult {

    data class OldScorerResultData(
            val report: PellelixScorerReport?,
            val userAudioPath: String?
    ) : ScorerResult()
}

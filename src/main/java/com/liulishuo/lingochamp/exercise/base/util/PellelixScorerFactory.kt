/*
 * Creates a local scoring session for one sentence. The builder is set with indices [2], silence
 * not skipped and audio not kept. The supplied string-to-Report function goes to
 * LocalScorerProcessor along with the sentence, and it fixes the session's report type.
 */
package com.liulishuo.lingochamp.exercise.base.util

import android.content.Context
import com.liulishuo.lingochamp.scorer.model.LocalScorerReport
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.lingoscorer.PellelixLingoScorerBuilder
import app.scoring.local.LocalScorerProcessor
import scoring.ScorerSession

object PellelixScorerFactory {
    fun <Report : LocalScorerReport> createScorer(
        context: Context,
        scorableSentence: ScorableSentence,
        parseToReportFromJsonStr: (jsonStr: String) -> Report
    ): ScorerSession<Report> {

        val abilities = PellelixLingoScorerBuilder()
            .setIndices(
                intArrayOf(2)
            )
            .setSkipSilence(false)
            .setKeepAudio(false)

        return LocalScorerProcessor(context, parseToReportFromJsonStr, scorableSentence, abilities)
    }
}

package com.liulishuo.lingochamp.videocourse.recorder

import android.content.Context
import app.scoring.ScorerRecorder
import audio.codec.ScoreProcessorBase
import audio.codec.ScoreRunner
import com.liulishuo.center.recorder.base.PermissionRequester

/**
 * The dubbing screen's recorder: records a take of the current line and scores it against the
 * line's spoken text with the line's scorer model (ScoreRunner, as the sentence exercises do).
 */
class SentenceScorerProvider(
    context: Context,
    permissionRequester: PermissionRequester
) : ScorerRecorder<SentenceRecordTask>(context, permissionRequester) {

    override fun createScorer(meta: SentenceRecordTask): ScoreProcessorBase {
        val input = meta.value
        val config = ScoreProcessorBase.Config(input.name, meta.sentence.spokenText, input.words)
        return ScoreRunner(context).createScorer(input, config, meta.isKeep)
    }

    override fun getRecorderType(): String = "videocourse"
}

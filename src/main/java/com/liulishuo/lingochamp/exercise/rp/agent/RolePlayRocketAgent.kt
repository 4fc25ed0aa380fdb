/*
 * Supplies fixed answers for this role-play's dialog agent: getRocketAnswer returns a report with
 * overall 100 and getFallbackAnswer one with overall 0, each with a null second argument and empty
 * audio. Both first cancel the scorer's recording before handing back the answer.
 */
package com.liulishuo.lingochamp.exercise.rp.agent

import android.app.Activity
import answer.model.AnswerState
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import com.liulishuo.lingochamp.exercise.base.data.answerup.AudioStorage
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.ScoreResult
import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport
import common.Logger

class RolePlayRocketAgent(
    private val scorerEntity: PellelixScorerAreaEntity,
    activity: Activity
) : ActivityDialogAgent(activity) {

    override fun getName(): String = "rp_rocket_agent"

    override fun getRocketAnswer(): AnswerState {
        // The cancel is subscribed with an empty completion handler, so the answer is returned
        // without waiting for the cancellation to finish.
        scorerEntity.cancelRecording().subscribe(CompletionSubscriber {

        })
        return ScoreResult.Report(PellelixScorerReport().apply {
            overall = 100f
        }, null, AudioStorage.empty()).also {
            Logger.d("SentenceRepetitionFragment", "rocket createRightAnswer")
        }
    }

    override fun getFallbackAnswer(): AnswerState {
        scorerEntity.cancelRecording().subscribe(CompletionSubscriber {

        })
        return ScoreResult.Report(PellelixScorerReport().apply {
            overall = 0f
        }, null, AudioStorage.empty()).also {
            Logger.d("SentenceRepetitionFragment", "rocket createWrongAnswer")
        }
    }

    override fun onAnswerNormal() {
    }
}

/*
 * Supplies fixed answers for the rocket flow of oral reading. The rocket answer and the fallback
 * answer both cancel the running recording and return a new scorer report with
 * AudioStorage.empty(). They differ only in the overall score: 100 for the rocket answer and 0 for
 * the fallback. handleRocketMode does nothing here.
 */
package com.liulishuo.lingochamp.exercise.or

import android.app.Activity
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import com.liulishuo.lingochamp.exercise.base.data.answerup.AudioStorage
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.ScoreResult
import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport
import common.Logger
import answer.model.AnswerState

class OrRockAgent(private val entity: PellelixScorerAreaEntity, activity: Activity) : ActivityDialogAgent(activity) {
    private val agentName = "or_rock_agent"

    override fun getName(): String =
            agentName

    override fun handleRocketMode() {

    }

    override fun getRocketAnswer(): AnswerState {
        // The cancel is started but not awaited. The report below is built and returned at once,
        // whether or not the cancel has completed.
        entity.cancelRecording()
                .subscribe(CompletionSubscriber {})
        val pellelixScorerReport = PellelixScorerReport()
        pellelixScorerReport.overall = 100f
        // The report object is returned directly as the AnswerState.
        val report = ScoreResult.Report(pellelixScorerReport, null, AudioStorage.empty())
        Logger.debug("OralReadingFragment", "rocket createRightAnswer")
        return report
    }

    override fun getFallbackAnswer(): AnswerState {
        entity.cancelRecording()
                .subscribe(CompletionSubscriber {})
        val pellelixScorerReport = PellelixScorerReport()
        // Same report shape as getRocketAnswer. Only the overall score of 0 differs.
        pellelixScorerReport.overall = 0f
        val report = ScoreResult.Report(pellelixScorerReport, null, AudioStorage.empty())
        Logger.debug("OralReadingFragment", "rocket createWrongAnswer")
        return report
    }
}

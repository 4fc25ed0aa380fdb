/*
 * Handles the teacher-response step of the number exercise. Before the inherited playback runs, it
 * dismisses the audio player and marks the grid cell at gridPosition with its label. After every
 * response it also sets a lookup flag on the activity config.
 */
package exercise.number

import app.exercise.number.NumberGridPresenter
import com.liulishuo.lingochamp.exercise.base.agent.NoTransitionContinueTeacherAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import common.Logger
import rx.Completable

class NumberTrAgent(
    activityId: String,
    private val numberGridOptionsEntity: NumberGridPresenter,
    private val gridPosition: Int,
    private val audioPlayerEntity: AudioPlayerEntity,
    textSubmitEntity: SubmitButtonController,
    entity: AudioPlayerEntity?,
    private val activityConfig: ActivityConfig
): NoTransitionContinueTeacherAgent(activityId, textSubmitEntity, entity) {
    private val agentName: String = "number_tr_agent"
    
    override fun onTeacherResponse(isFeedbackRight: Boolean) {
        super.onTeacherResponse(isFeedbackRight)
        // Set after the parent's handling, for both right and wrong feedback.
        activityConfig.needLookupWhenTr = true
    }
    
    override fun createPlaybackCompletable(isFeedbackRight: Boolean): Completable {
        Logger.d("NumberFragment", "teacherResponse")
        // The dismiss and the label selection run in parallel, and the inherited playback starts
        // only after both complete.
        return Completable.merge(
            audioPlayerEntity.dismiss().toCompletable(),
            numberGridOptionsEntity.selectNumberWithLabel(gridPosition).toCompletable()
        ).runOnce().andThen(super.createPlaybackCompletable(isFeedbackRight))
    }

    override fun getName(): String = agentName
}

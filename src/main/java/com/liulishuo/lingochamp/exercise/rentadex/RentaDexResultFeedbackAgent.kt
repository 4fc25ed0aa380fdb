package com.liulishuo.lingochamp.exercise.rentadex

import rx.completable.CompletableAction
import answer.model.Outcome
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.exercise.base.agent.RetryAgent
import app.rentadex.presenter.RentaDexPresenter

class RentaDexResultFeedbackAgent(
    private val entity: RentaDexPresenter,
    maxAttempts: Int,
    passScore: Int,
    private val feedback: CompletableAction?
) : RetryAgent<Set<Int>>(maxAttempts, passScore) {

    override fun getName(): String = "spot_error_result_feedback_agent"

    /**
     * On failure, select runs with the picked indexes; on success, deselect reveals the answers.
     * finishFeedback runs only after that completes. Any other outcome runs neither branch.
     */
    override fun onFinishOutput() {
        if (result is Outcome.Failure<*>) {
            entity.select(result.value as Set<Int>).subscribe(CompletionSubscriber {
                super@RentaDexResultFeedbackAgent.finishFeedback()
            })
        } else if (result is Outcome.Success<*>) {
            entity.deselect(result.value as Set<Int>).subscribe(CompletionSubscriber {
                super@RentaDexResultFeedbackAgent.finishFeedback()
            })
        }
    }

    /**
     * Returns the action passed in, which may be null.
     */
    override fun createFeedbackAction(): CompletableAction? {
        return feedback
    }
}

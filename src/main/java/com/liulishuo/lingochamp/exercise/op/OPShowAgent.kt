/*
 * Shows the open-question content. On show start it displays the stem picture and text, then the
 * audio player, and calls runShowAndFinish only after both have completed. createShowAction
 * returns the action given at construction unchanged.
 */
package com.liulishuo.lingochamp.exercise.op

import rx.completable.CompletableAction as AgentAction
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.exercise.base.entity.CustomAudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SimpleTextStemPictureAndResultTextEntity

class OPShowAgent(
    private val pictureAndResultTextEntity: SimpleTextStemPictureAndResultTextEntity,
    private val playerEntity: CustomAudioPlayerEntity,
    private val resultFeedbackChain: AgentAction?
) : ShowChain() {

    private val agentName = "sr_answer_agent"

    override fun getName(): String {
        return agentName
    }

    override fun createShowAction(): AgentAction? {
        return resultFeedbackChain
    }

    override fun onShowStart() {
        // andThen keeps the order, so the player appears only after the stem has finished showing.
        pictureAndResultTextEntity.show()
                .toCompletable()
                .andThen(playerEntity.show())
                .subscribe(CompletionSubscriber {
                    runShowAndFinish()
                })
    }
}

/*
 * Shows the locating entity and then the audio player in sequence, and only after both have
 * completed hands control back to the chain through runShowAndFinish. The nullable submit action
 * given in the constructor becomes the chain's show action.
 */
package com.liulishuo.lingochamp.exercise.locating

import rx.completable.CompletableAction as ShowAction
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import app.locating.LocatingGuidePresenter as LocatingEntity

internal class LocatingShowAgent(
    private val locatingEntity: LocatingEntity,
    private val playerEntity: AudioPlayerEntity,
    private val submitEntity: ShowAction?
) : ShowChain() {

    override fun getName(): String = "locating_show_agent"

    override fun onShowStart() {
        // The player's show starts only after the locating entity's show completes; an error from
        // either skips onCompleted, so the chain is not finished.
        locatingEntity.show().toCompletable()
            .andThen(playerEntity.show().toCompletable())
            .subscribe(object : LoggingSubscriber<Boolean>() {
                override fun onCompleted() {
                    super.onCompleted()
                    runShowAndFinish()
                }
            })
    }

    override fun createShowAction(): ShowAction? {
        return submitEntity
    }
}

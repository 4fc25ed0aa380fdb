/*
 * Runs the show step, showing the answer area and the audio player together. It finishes the show
 * chain once the player's show completes, and the show action is the holder passed in, which may
 * be null.
 */
package com.liulishuo.lingochamp.exercise.mcp

import rx.completable.CompletableAction
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity

class McpShowAgent(
    answerAreaEntity: PictureOptionsEntity,
    playerEntity: AudioPlayerEntity,
    holder: CompletableAction?,
): ShowChain() {
    override fun getName(): String {
        return agentName
    }

    /**
     * The answer area's show is not waited on; only the player's completion calls
     * runShowAndFinish, so the chain advances when the player is shown.
     */
    override fun onShowStart() {
        answerArea.show().subscribe()
        player.show().subscribe(object : LoggingSubscriber<Boolean>() {
            override fun onCompleted() {
                super.onCompleted()
                runShowAndFinish()
            }
        })
    }

    private val answerArea = answerAreaEntity
    private val player = playerEntity
    private val holder = holder
    private var agentName = "mcp_show_agent"

    override fun createShowAction(): CompletableAction? {
        return holder
    }
}

/*
 * Starts the show phase by displaying the stem text and picture, then the audio player, and calls
 * runShowAndFinish once both complete. The show action it exposes is just the nullable one passed
 * into the constructor.
 */
package com.liulishuo.lingochamp.exercise.sr

import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.exercise.base.entity.CustomAudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SimpleTextStemPictureAndResultTextEntity
import rx.completable.CompletableAction

class SRShowAgent(
  private val textEntity: SimpleTextStemPictureAndResultTextEntity,
  private val playerEntity: CustomAudioPlayerEntity,
  private val completableAction: CompletableAction?
) : ShowChain() {

  override fun getName(): String =
        agentName

  override fun onShowStart() {
    textEntity.show()
        .toCompletable()
        .andThen(playerEntity.show())
        .subscribe(CompletionSubscriber(::runShowAndFinish))
  }

  override fun createShowAction(): CompletableAction? {
    return completableAction
  }

  private val agentName = "sr_answer_agent"
}

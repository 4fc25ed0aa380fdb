/*
 * Shows the answer area and the content together, shows the player as that starts, and ends the
 * show step once both areas finish.
 */
package com.liulishuo.lingochamp.exercise.match

import rx.completable.CompletableAction
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.exercise.base.agent.CommonShowAgent
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import app.match.option.MatchContentController
import app.match.option.MatchOptionController
import common.Logger
import rx.Observable

internal class MatchShowAgent(
    private val playerEntity: AudioPlayerEntity,
  private val matchContentEntity: MatchContentController,
  private val matchAnswerAreaEntity: MatchOptionController,

    action: CompletableAction?
) : CommonShowAgent(matchContentEntity, action) {
  override fun onShowStart() {
    Logger.d("MatchFragment", "showAllElements")

      Observable.merge<Boolean>(
          matchAnswerAreaEntity.show(),
        matchContentEntity.show()
      )
          .doOnSubscribe {
            showPlayerEntity()
          }
          .subscribe(object : LoggingSubscriber<Boolean>(){
              // Runs only after both merged shows complete. If either one errors, this callback is
              // skipped and the step is not finished here.
              override fun onCompleted() {
                  runShowAndFinish()
                  Logger.d("MatchFragment", "showDone")
              }
          })
  }

  private fun showPlayerEntity() {
      playerEntity.show().subscribe()
  }

  override fun getName(): String =
        "match_show_agent"
}

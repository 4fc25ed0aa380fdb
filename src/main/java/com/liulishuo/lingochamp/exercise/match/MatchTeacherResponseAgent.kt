package com.liulishuo.lingochamp.exercise.match

import com.liulishuo.lingochamp.cccore.agent.chain.TeacherResponseChain
import app.core.contract.Loadable
import app.match.option.MatchContentController
import rx.Observable
import app.scheduling.RxSchedulers
import java.util.concurrent.TimeUnit

internal class MatchTeacherResponseAgent(
    private val teacherResponseEntity: Loadable,
  private val contentEntity: MatchContentController
) : TeacherResponseChain() {
  override fun onTeacherResponse(isResponded: Boolean) {
      // finishTeacherResponse runs once for each emitted value (or once if a load fails), each delayed
      // 1000 ms and delivered on the UI scheduler; isResponded is not used.
      Observable.merge<Boolean>(
          teacherResponseEntity.load(),
          contentEntity.load()
      ).delay(1000L, TimeUnit.MILLISECONDS)
              .observeOn(RxSchedulers.uiScheduler).subscribe({ b: Boolean ->
          finishTeacherResponse()
      }, { _: Throwable ->
          finishTeacherResponse()
      })
  }
  override fun getName(): String =
          "match_tr_agent"
}

/*
 * Builds CCEvent records for the play, record, view, suspend and answer steps of an activity. Each
 * record gets an action code and a flag: 1 for a begin event and 2 for an end event. Each factory
 * only fills in a new CCEvent, logs it and returns it. Nothing is stored here, so the caller must
 * keep the result. Begin and end calls work in pairs: the caller keeps the begin event and passes
 * it to the matching end factory, which copies its groupId. For play and record, the end factory
 * also subtracts the begin event's createdAtMs to get a duration.
 */
package app.event2

import androidx.annotation.CheckResult
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import common.Logger

object EventManager {
  private const val TAG = "EventManager"

  /**
   * The caller should keep this event because createPlayEndEvent needs it. Its type is 2 when
   * playWithEffect is true and 1 otherwise.
   */
  @CheckResult
  fun createPlayBeginEvent(activityId: String, activityType: Int, activityCategory: Int, playWithEffect: Boolean): CCEvent {
    val playBeginEvent = CCEvent()
    playBeginEvent.action = 1
    playBeginEvent.flag = 1
    playBeginEvent.activityId = activityId
    playBeginEvent.activityCategory = activityCategory
    playBeginEvent.activityType = activityType
    playBeginEvent.type = if (playWithEffect) 2 else 1
    Logger.d(TAG, "add event play begin $playBeginEvent")
    return playBeginEvent
  }

  @CheckResult
  fun createPlayEndEvent(activityId: String, activityType: Int, activityCategory: Int, playBeginEvent: CCEvent): CCEvent {
    val endEvent = CCEvent()
    endEvent.action = 1
    endEvent.flag = 2
    endEvent.activityId = activityId
    endEvent.activityCategory = activityCategory
    endEvent.activityType = activityType

    // Copying the begin event's groupId is what ties the two events of a pair together.
    endEvent.groupId = playBeginEvent.groupId
    // The duration is the end event's createdAtMs minus the begin event's createdAtMs. For
    // example, begin at 10000 and end at 12500 gives 2500. The value only makes sense if the begin
    // event was created first.
    endEvent.playDuration = endEvent.createdAtMs - playBeginEvent.createdAtMs

    Logger.d(TAG, "add event play end $endEvent")
    return endEvent
  }

  @CheckResult
  fun createRecordBeginEvent(activityId: String, activityType: Int, activityCategory: Int, playWithEffect: Boolean): CCEvent {
    val recordBeginEvent = CCEvent()
    recordBeginEvent.action = 2
    recordBeginEvent.flag = 1
    recordBeginEvent.activityId = activityId
    recordBeginEvent.activityCategory = activityCategory
    recordBeginEvent.activityType = activityType
    // This is the same type rule as for playback with the test inverted: no effect gives 1 and
    // effect gives 2.
    recordBeginEvent.type = if (!playWithEffect) 1 else 2
    Logger.d(TAG, "add event record begin $recordBeginEvent")
    return recordBeginEvent
  }

  @CheckResult
  fun createRecordEndEvent(activityId: String, activityType: Int, activityCategory: Int, recordBeginEvent: CCEvent, recordFilePath: String): CCEvent {
    val recordEndEvent = CCEvent()
    recordEndEvent.action = 2
    recordEndEvent.flag = 2
    recordEndEvent.activityId = activityId
    recordEndEvent.activityCategory = activityCategory
    recordEndEvent.activityType = activityType

    recordEndEvent.groupId = recordBeginEvent.groupId
    // This uses the same subtraction as for playback. For example, begin at 4000 and end at 9000
    // gives a recordDuration of 5000.
    recordEndEvent.recordDuration = recordEndEvent.createdAtMs - recordBeginEvent.createdAtMs
    // Only the end event carries the recording's file path.
    recordEndEvent.recordOpusPath = recordFilePath

    Logger.d(TAG, "add event record end $recordEndEvent")
    return recordEndEvent
  }

  @CheckResult
  fun createViewBeginEvent(activityId: String, activityType: Int, activityCategory: Int): CCEvent {
    val viewBeginEvent = CCEvent()
    viewBeginEvent.action = 3
    viewBeginEvent.flag = 1
    viewBeginEvent.activityId = activityId
    viewBeginEvent.activityCategory = activityCategory
    viewBeginEvent.activityType = activityType
    Logger.d(TAG, "add event view begin $viewBeginEvent")
    return viewBeginEvent
  }

  /**
   * The view pair has no duration. Instead, the end event carries the caller's score along with
   * the groupId copied from the begin event.
   */
  @CheckResult
  fun createViewEndEvent(activityId: String, activityType: Int, activityCategory: Int, score: Float, viewBeginEvent: CCEvent): CCEvent {
    val endEvent = CCEvent()
    endEvent.action = 3
    endEvent.flag = 2
    endEvent.activityId = activityId
    endEvent.activityCategory = activityCategory
    endEvent.activityType = activityType

    endEvent.groupId = viewBeginEvent.groupId
    endEvent.score = score
    Logger.d(TAG, "add event view end $endEvent")
    return endEvent
  }

  @CheckResult
  fun createSuspendBeginEvent(activityId: String, activityType: Int, activityCategory: Int): CCEvent {
    val suspendBeginEvent = CCEvent()
    suspendBeginEvent.action = 9
    suspendBeginEvent.flag = 1
    suspendBeginEvent.activityId = activityId
    suspendBeginEvent.activityCategory = activityCategory
    suspendBeginEvent.activityType = activityType
    Logger.d(TAG, "add even suspend begin $suspendBeginEvent")
    return suspendBeginEvent
  }

  /**
   * The suspend end event only links to its begin event through groupId and records no duration.
   */
  @CheckResult
  fun createSuspendEndEvent(activityId: String, activityType: Int, activityCategory: Int, suspendBeginEvent: CCEvent): CCEvent {
    val suspendEndEvent = CCEvent()
    suspendEndEvent.action = 9
    suspendEndEvent.flag = 2
    suspendEndEvent.activityId = activityId
    suspendEndEvent.activityCategory = activityCategory
    suspendEndEvent.activityType = activityType

    suspendEndEvent.groupId = suspendBeginEvent.groupId
    Logger.d(TAG, "add even suspend end $suspendEndEvent")
    return suspendEndEvent
  }

  /**
   * This event has no begin factory, so no groupId is copied and it stands alone with flag 2.
   */
  @CheckResult
  fun createAnswerEndEvent(activityId: String, activityType: Int, activityCategory: Int): CCEvent {
    val answerEndEvent = CCEvent()
    answerEndEvent.action = 4
    answerEndEvent.flag = 2
    answerEndEvent.activityId = activityId
    answerEndEvent.activityCategory = activityCategory
    answerEndEvent.activityType = activityType
    Logger.d(TAG, "add event answer end $answerEndEvent")
    return answerEndEvent
  }
}

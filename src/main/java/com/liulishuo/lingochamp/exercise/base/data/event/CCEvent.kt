package com.liulishuo.lingochamp.exercise.base.data.event

import java.util.UUID

/**
 * One exercise activity event (play, record, view, answer, suspend; begin or end) as EventManager
 * builds it: a begin and its end share groupId, and the durations are end minus begin.
 */
class CCEvent {
    var id: String = UUID.randomUUID().toString()
    var preId: String = ""
    var groupId: String = UUID.randomUUID().toString()
    var activityId: String = ""
    var activityType: Int = 0
    var activityCategory: Int = 0
    var type: Int = 0
    var action: Int = 0
    var flag: Int = 0
    var createdAtMs: Long = System.currentTimeMillis()
    var score: Float = 0f
    var playDuration: Long = 0L
    var recordDuration: Long = 0L
    var recordOpusPath: String = ""

    override fun toString(): String =
        "CCEvent(activityId=$activityId, action=$action, flag=$flag, type=$type, groupId=$groupId, score=$score)"
}

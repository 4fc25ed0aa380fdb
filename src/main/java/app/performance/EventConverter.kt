package app.performance

import com.liulishuo.core_course.ActivityCategory
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.exercise.base.data.cache.model.ActivityEventModel
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import com.liulishuo.premium_course.performance.PerformanceEvent
import com.pellelix.core_course.performance_event.PerformanceEvent.EventAction
import com.pellelix.core_course.performance_event.PerformanceEvent.EventFlag
import com.pellelix.core_course.performance_event.PerformanceEvent.EventType

/**
 * An activity event as it is stored (one row per event of a performance) and as it is uploaded
 * (the performance-event message, whose activity id is the numeric id).
 */
object EventConverter {

    @JvmStatic
    fun toActivityEventModel(event: CCEvent, performanceId: String): ActivityEventModel =
        ActivityEventModel(
            event.id, performanceId, event.preId, event.groupId, event.activityId, event.activityType,
            event.activityCategory, event.type, event.action, event.flag, event.createdAtMs, event.score
        )

    @JvmStatic
    fun toPerformanceEvent(model: ActivityEventModel): PerformanceEvent =
        PerformanceEvent(
            model.id, model.preId, model.groupId, model.activityId.toLongOrNull() ?: 0L,
            ActivityType.Enum.fromValue(model.activityType),
            ActivityCategory.Enum.fromValue(model.activityCategory),
            EventType.fromValue(model.type), EventAction.fromValue(model.action),
            EventFlag.fromValue(model.flag), model.createdAtMs, model.score
        )
}

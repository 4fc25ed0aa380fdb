/*
 * Converts a CCEvent into a cached ActivityEventModel tagged with a performance id, and converts
 * such a model into a PerformanceEvent. The EventConverter object exposes both extension functions
 * as static methods for Java callers.
 */
package app.performance

import com.liulishuo.core_course.ActivityCategory
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.exercise.base.data.cache.model.ActivityEventModel
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import com.liulishuo.premium_course.performance.PerformanceEvent
import java.math.BigInteger

fun CCEvent.toActivityEventModel(performanceId: String): ActivityEventModel {
    return ActivityEventModel().apply {
        // Inside apply, bare names resolve to the new model, so the event's fields need the
        // this@toActivityEventModel label.
        id = this@toActivityEventModel.id
        this.performanceId = performanceId
        preId = this@toActivityEventModel.preId
        groupId = this@toActivityEventModel.groupId
        activityType = this@toActivityEventModel.activityType
        activityCategory = this@toActivityEventModel.activityCategory
        type = this@toActivityEventModel.type
        groupId = this@toActivityEventModel.groupId
        activityId = this@toActivityEventModel.activityId
        action = this@toActivityEventModel.action
        flag = this@toActivityEventModel.flag
        score = this@toActivityEventModel.score
        createdAtMs = this@toActivityEventModel.createdAtMs
    }
}

fun ActivityEventModel.toPerformanceEvent(): PerformanceEvent {
    // activityId is parsed as a decimal string. A non-numeric value throws NumberFormatException,
    // and toLong keeps only the low 64 bits of a larger number. The type, category, action and
    // flag codes go through each enum's fromValue.
    return PerformanceEvent(
        id,
        preId,
        groupId,
        BigInteger(activityId).toLong(),
        ActivityType.Enum.fromValue(activityType),
        ActivityCategory.Enum.fromValue(activityCategory),
        com.pellelix.core_course.performance_event.PerformanceEvent.EventType.fromValue(type),
        com.pellelix.core_course.performance_event.PerformanceEvent.EventAction.fromValue(action),
        com.pellelix.core_course.performance_event.PerformanceEvent.EventFlag.fromValue(flag),
        createdAtMs,
        score
    )
}

/** The name the callers reach the two conversions by. */
object EventConverter {
    @JvmStatic
    fun toActivityEventModel(event: CCEvent, performanceId: String): ActivityEventModel =
        event.toActivityEventModel(performanceId)

    @JvmStatic
    fun toPerformanceEvent(model: ActivityEventModel): PerformanceEvent = model.toPerformanceEvent()
}

/*
 * Room entity for user_performance rows, keyed by performanceId and referenced by activity_event
 * rows. toPerfBlockModel turns a row plus a given event list into a PerformanceEventBlock.
 */
package com.liulishuo.lingochamp.exercise.base.data.cache.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.liulishuo.core_course.SessionKind
import com.liulishuo.core_course.SessionType
import com.liulishuo.premium_course.performance.PerformanceEvent
import com.liulishuo.premium_course.performance.PerformanceEventBlock
import java.util.UUID

@Entity(
  tableName = "user_performance"
)
class PerformanceModel(
  var id:String = UUID.randomUUID().toString(),
  @PrimaryKey var performanceId: String,
  var blockKind: Int = PerformanceEventBlock.BlockKind.INVALID.value,
  var levelId: String,
  var unitId: String = "",
  var lessonId: String = "",
  var lessonType: Int,
  var lessonKind: Int
) {

  @Ignore
  constructor() : this(UUID.randomUUID().toString(), "", PerformanceEventBlock.BlockKind.INVALID.value, "", "", "", 0, 0)


  /**
   * Each integer column is mapped back through its enum's fromValue. The block receives id, not
   * performanceId, and its third argument is always 0.
   */
  fun toPerfBlockModel(perfEvents: List<PerformanceEvent>): PerformanceEventBlock {
    return PerformanceEventBlock(
      PerformanceEventBlock.BlockKind.fromValue(blockKind),
      id,
      0,
      levelId,
      unitId,
      lessonId,
      SessionType.Enum.fromValue(lessonType),
      SessionKind.Enum.fromValue(lessonKind),
      perfEvents
    )
  }
}

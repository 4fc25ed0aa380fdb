/*
 * Room entity for activity_event rows, each linked to a user_performance row by performanceId.
 * Deleting that parent row cascades to its events, and the index on performanceId serves those
 * lookups. Room builds rows through the primary constructor.
 */
package com.liulishuo.lingochamp.exercise.base.data.cache.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
  tableName = "activity_event",
  indices = [Index("performanceId")],
  foreignKeys = [
    ForeignKey(
      entity = PerformanceModel::class,
      parentColumns = ["performanceId"],
      childColumns = ["performanceId"],
      onDelete = ForeignKey.CASCADE
    )
  ]
)
class ActivityEventModel(
  @PrimaryKey var id: String = UUID.randomUUID().toString(),
  var performanceId: String = "",
  var preId: String = "",
  var groupId: String = UUID.randomUUID().toString(),
  var activityId: String = "",
  var activityType: Int = 0,
  var activityCategory: Int = 0,
  var type: Int = 0,
  var action: Int = 0,
  var flag: Int = 0,
  var createdAtMs: Long = System.currentTimeMillis(),
  var score: Float = 0f
) {
  /**
   * Unlike the primary defaults, this gives preId a random UUID and sets type 2, action 1 and flag
   * 1. An object made here therefore differs from one built with the defaulted primary arguments.
   */
  @Ignore
  constructor() : this(
    UUID.randomUUID().toString(),
    "",
    UUID.randomUUID().toString(),
    UUID.randomUUID().toString(),
    "",
    0,
    0,
    2,
    1,
    1,
    System.currentTimeMillis(),
    0f
  )

  override fun toString(): String {
    return "ActivityEventModel{" +
      "activityId='" + activityId + '\'' +
      ", type=" + type +
      ", action=" + action +
      ", flag=" + flag +
      ", score=" + score +
      ", activityType=" + activityType +
      ", id='" + id + '\'' +
      ", groupId='" + groupId + '\'' +
      '}'
  }
}

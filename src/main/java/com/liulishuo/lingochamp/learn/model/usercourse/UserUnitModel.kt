package com.liulishuo.lingochamp.learn.model.usercourse

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 用户的Unit
 */
@Entity(tableName = "user_unit")
class UserUnitModel @Ignore constructor(
  @PrimaryKey var unitId: String = "",
  var finished: Boolean = false,
  var finishedLessonIds: List<String> = ArrayList(),
  var courseId: String = ""
)

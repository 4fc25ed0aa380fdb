/*
 * Holds a serializable record of a learner's position in a level, with defaults for a fresh start.
 * loadFromCache overwrites its fields in place from the copy PcLessonPosCache returns for a unit
 * index.
 */
package com.liulishuo.lingochamp.pc.model

import com.liulishuo.lingochamp.pc.util.PcLessonPosCache
import java.io.Serializable

/**
 *
 * @param status 课程完成的状态
 * @param unlockUnitIndex 最新unlock的 UnitIndex
 * @param lastClickUnitIndex 上一次点击的 UnitIndex
 * @param lastClickLessonId 上一次点击的lessonID
 * @param normalLessonId 上一次开课的非测试的LessonID
 * @param lastClickLevelTestFlag 上一次点击的是否是测试课
 */
data class PcLessonPos(var status: LevelStatus = LevelStatus.LEARNING,
                       var unlockUnitIndex: Int = 0,
                       var lastClickUnitIndex: Int = 0,
                       var lastClickLessonId: String = "",
                       var normalLessonId: String = "",
                       var lastClickLevelTestFlag: Boolean = false,
                       var shouldGoNext: Boolean = false): Serializable {

  /**
   * Copies all seven fields from the cached position onto this instance, so any holder of this
   * object sees the update without receiving a new one.
   */
  fun loadFromCache(unitIndex: Int) {

    val cached  = PcLessonPosCache.loadLessonPos(unitIndex)

    // With no cached entry, the current values, such as the defaults, stay as they are.
    if (cached   == null) return
    status = cached.status
    unlockUnitIndex = cached.unlockUnitIndex
    lastClickUnitIndex = cached.lastClickUnitIndex
    lastClickLessonId = cached.lastClickLessonId
    normalLessonId = cached.normalLessonId
    lastClickLevelTestFlag = cached.lastClickLevelTestFlag
    shouldGoNext = cached.shouldGoNext

  }

}

package com.liulishuo.lingochamp.lt.activity

import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.lt.model.TestActivity

/**
 * Pages append scores to testActivityList in place; being a val, the list itself is never
 * replaced.
 */
data class LevelTest(val id: String,
                     val activityList: List<ActivityData>,
                     // 保存所有 activity 的得分
                     // 在 onDataReceived 时保存 score 到这里
                     // 在 done 时由对应的 testActivityList 计算整个摸底阶段的得分
                     val testActivityList: ArrayList<TestActivity>)

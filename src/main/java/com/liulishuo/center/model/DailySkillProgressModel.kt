/*
 * Groups per-skill progress entries under one dayKey string.
 */
package com.liulishuo.center.model

data class DailySkillProgressModel(
    val dayKey: String,
    val skillList: List<SkillProgressModel>
)

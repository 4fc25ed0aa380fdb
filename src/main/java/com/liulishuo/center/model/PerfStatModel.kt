/*
 * Holds learning totals: days, lessons, stars, skill progress and duration. It also formats the
 * star count for display.
 */
package com.liulishuo.center.model

import app.util2.FormatUtils

data class PerfStatModel(//学习天数
                         val daysCount: Int = 0,
                         //课节数
                         val lessonsCount: Int = 0,
                         val starsCount: Int = 0,//星星总数
                         val averageSkillProgress: Float = 0.toFloat(),//技能综合掌握度
                         val totalDuration: Long=0//总时长
) {

    val starCount: String
        get() = if (starsCount in 0..999) {
            starsCount.toString()
        } else if (starsCount in 1000..Integer.MAX_VALUE) {
            FormatUtils.formatDecimal(starsCount / 1000f) + " k"

        } else {
            "0"
        }
}

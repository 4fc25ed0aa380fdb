/*
 * Names one lesson by its level, unit and lesson ids.
 */
package com.liulishuo.report

data class PremiumCourseRequestModel(

    var levelId: String,
    var unitId: String,
    var lessonId: String

)

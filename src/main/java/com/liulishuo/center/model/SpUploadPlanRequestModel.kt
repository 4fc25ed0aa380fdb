/*
 * Holds the plan fields sent in an upload request, where goalLevelIndex defaults to null and
 * weekdays to an empty list.
 */
package com.liulishuo.center.model

import com.liulishuo.model.pc.PSLevel
import java.util.ArrayList

class SpUploadPlanRequestModel(
    var studyDurationGoal: Int = 0,
    var goalLevelIndex: Int? = null,
    var weekdays: List<WeekDays> = ArrayList(),
    var originalPsLevel: PSLevel = PSLevel.UNKNOWN,
    var goalPsLevel: PSLevel = PSLevel.UNKNOWN
)

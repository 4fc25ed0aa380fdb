/*
 * Study totals for days and lessons, plus check-in records that may be null.
 */
package com.liulishuo.lingochamp.mine.model

data class StudyStatResponseModel(
        val daysCount: Int,
        val lessonsCount: Int,
        var checkInRecords: List<CheckInRecordModel>?
)

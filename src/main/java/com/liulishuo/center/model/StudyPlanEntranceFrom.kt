/*
 * Enumerates the places a study plan can be opened from and maps a name string to one of them.
 */
package com.liulishuo.center.model

enum class StudyPlanEntranceFrom {
    unknown,
    pt_report,
    pre_study_plan,
    me_settings,
    pt_entrance;

    companion object {
        /**
         * Matching is exact and case-sensitive, so any string with no match gives unknown.
         */
        fun fromName(from: String): StudyPlanEntranceFrom {
            var result: StudyPlanEntranceFrom = unknown
            values().forEach {
                if (it.name == from) {
                    result = it
                }
            }
            return result
        }
    }
}

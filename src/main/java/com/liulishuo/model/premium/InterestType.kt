/*
 * Lists the interest business types, and name lookup maps anything unrecognized to UNKNOWN_TYPE.
 */
package com.liulishuo.model.premium

enum class InterestType {
    UNKNOWN_TYPE,
    PC,
    TOP_SELECT,
    LINGO_GROUP,
    ALIX,
    STUDY_MATERIALS,
    CONSULTING_SERVICE,
    ALIX_TRIAL,
    ALIX_BE,
    ALIX_BE_TRIAL,
    BE,
    LIBRA,
    LIBRA_TRIAL,
    LINGO_CLUB,
    FOREIGN_TEACHER_COUPON;

    companion object {
        /**
         * For example, "alix_be" yields ALIX_BE, while an unlisted name yields UNKNOWN_TYPE rather
         * than an exception.
         */
        fun safeValueOf(string: String): InterestType = InterestType.values().find { it.name.equals(string, true) }
                ?: UNKNOWN_TYPE
    }
}

/*
 * Ranks proficiency levels by number, from 0 to 4.
 */
package com.liulishuo.model.pc

enum class PSLevel(val level: Int) {
    UNKNOWN(0),
    BEGINNER(1),
    INTERMEDIATE(2),
    ADVANCED(3),
    NATIVE(4);

    companion object {
        /**
         * Falls back to UNKNOWN for any number without a match, such as 7.
         */
        fun valueOf(level: Int): PSLevel {
            return values().firstOrNull { it.level == level } ?: UNKNOWN
        }
    }
}

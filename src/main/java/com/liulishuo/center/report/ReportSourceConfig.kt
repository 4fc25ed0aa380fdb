/*
 * Maps each MoreSource to a display style and an item limit, and turns stored ordinals back into
 * ShowStyle or MoreSource values. Every method is a stateless companion function. Sources not
 * named in getShowStyle fall to UNKNOWN, so a new MoreSource entry must be added to a branch to
 * get FULL or POPUP.
 */
package com.liulishuo.center.report

class ReportSourceConfig {
    companion object {
        /**
         * FULL covers report-page, lesson-detail and rate sources, and POPUP covers in-process
         * ones; for example, PT_EXIT_REPORT gives FULL and VC_SUBTITLE gives POPUP.
         */
        fun getShowStyle(source: MoreSource): ShowStyle {
            return when (source) {
                MoreSource.ALIX_LESSON_REPORT,
                MoreSource.LIBRA_LESSON_REPORT,
                MoreSource.VC_LIBRARY,
                MoreSource.VC_COURSE_DETAIL,
                MoreSource.VC_COURSE_PROCESS,
                MoreSource.LEARN_VIDEO,
                MoreSource.LEARN_SPEAK,
                MoreSource.VC_WORK_UPLOAD_FAILED,
                MoreSource.LEARN_COURSE_DETAIL,
                MoreSource.COURSE_LESSON_REPORT,
                MoreSource.VC_LESSON_REPORT,
                MoreSource.PC_LESSON_REPORT,
                MoreSource.PC_TRIAL_REPORT,
                MoreSource.PT_EXIT_REPORT,
                MoreSource.COURSE_RATE_REPORT,
                MoreSource.VC_RATE_REPORT,
                MoreSource.PC_RATE_REPORT ->
                    ShowStyle.FULL

                MoreSource.BE_PROCESS,
                MoreSource.BE_LESSON_REPORT,
                MoreSource.COURSE_PROCESS,
                MoreSource.TOP_SELECT_PROCESS,
                MoreSource.PT_PROCESS,
                MoreSource.PC_PROCESS,
                MoreSource.PC_TRIAL_PROCESS,
                MoreSource.MT_PROCESS,
                MoreSource.LT_PROCESS,
                MoreSource.PC_MISTAKE_PROCESS,
                MoreSource.BE_MISTAKE_PROCESS,
                MoreSource.VC_SUBTITLE,
                MoreSource.EVERYDAY_SENTENCE,
                MoreSource.MASTER_CLASS
                ->
                    ShowStyle.POPUP

                else -> ShowStyle.UNKNOWN
            }
        }


        /**
         * The result depends on the declaration order of MoreSource: it is true only for ordinals
         * 24 to 27. Inserting or reordering enum entries changes which sources match.
         */
        fun isSpecialSource(source: MoreSource): Boolean {
            // Matched by MoreSource ordinal
            return when (source.ordinal) {
                18, 28 ->
                    false

                27, 24, 25, 26 ->
                    true

                else -> false
            }
        }

        /**
         * PT_EXIT_REPORT gets Integer.MAX_VALUE, which means no practical limit; every other
         * source gets 5.
         */
        fun getMaxCount(source: MoreSource): Int {
            return when (source) {
                MoreSource.PT_EXIT_REPORT -> Integer.MAX_VALUE
                else -> 5
            }
        }

        /**
         * Scans all values linearly; an out-of-range ordinal such as -1 returns UNKNOWN instead of
         * throwing as indexing values() would.
         */
        fun findShowStyleByOrdinal(ordinal: Int): ShowStyle {
            for (showStyle in ShowStyle.values()) {
                if (showStyle.ordinal == ordinal) {
                    return showStyle
                }
            }
            return ShowStyle.UNKNOWN
        }

        /**
         * Same linear scan as findShowStyleByOrdinal; any ordinal with no matching entry returns
         * MoreSource.UNKNOWN.
         */
        fun findMoreSourceByOrdinal(ordinal: Int): MoreSource {
            for (moreReportSource in MoreSource.values()) {
                if (moreReportSource.ordinal == ordinal) {
                    return moreReportSource
                }
            }
            return MoreSource.UNKNOWN
        }
    }
}

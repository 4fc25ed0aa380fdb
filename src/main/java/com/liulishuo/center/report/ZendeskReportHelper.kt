/*
 * Turns a user's selected reasons and free text into a report and records the submission as an
 * analytics action. submitReport joins the reasons and combines them with the free text into
 * reportContent. It then calls buildReportBody, which picks one per-source helper by MoreSource
 * and returns that helper's string; submitReport records that string under the "uuid" key. The
 * list extensions read only the first selected option to choose ticket type and priority.
 */
package com.liulishuo.center.report

import app.analytics.UmsManager
import com.liulishuo.center.report.model.ReasonOptionModel
import com.liulishuo.center.report.model.ZendeskField
import com.liulishuo.center.report.model.ZendeskSubject

object ZendeskReportHelper {

    private fun submitPtExitReport(
        reportContent: String,
        selectedOptions: List<ReasonOptionModel>,
        commonUmsParams: Map<String, String>
    ): String {
        return ""
    }

    private fun submitEverydayReport(
        reportContent: String,
        selectedOptions: List<ReasonOptionModel>,
        commonUmsParams: Map<String, String>
    ): String {
        return ""
    }

    private fun submitMasterClassReport(
        reportContent: String,
        selectedOptions: List<ReasonOptionModel>,
        commonUmsParams: Map<String, String>
    ): String {
        return ""
    }

    private fun resolveLessonCourseType(
        reportContent: String,
        source: MoreSource,
        selectedOptions: List<ReasonOptionModel>,
        commonUmsParams: Map<String, String>
    ): String {
        // Lesson-report sources map to their course types; any source not listed gets
        // CourseType.NULL.
        val courseType = when (source) {
            MoreSource.COURSE_LESSON_REPORT -> ZendeskField.CourseType.LINGOSPEAK
            MoreSource.VC_LESSON_REPORT -> ZendeskField.CourseType.LINGOVIDEO
            MoreSource.BE_LESSON_REPORT -> ZendeskField.CourseType.BE
            MoreSource.ALIX_LESSON_REPORT -> ZendeskField.CourseType.ALIX_REPORT
            MoreSource.LIBRA_LESSON_REPORT -> ZendeskField.CourseType.LIBRA_REPORT
            MoreSource.PC_TRIAL_REPORT -> ZendeskField.CourseType.PC_TRIAL
            MoreSource.PC_LESSON_REPORT -> ZendeskField.CourseType.PC
            else -> ZendeskField.CourseType.NULL
        }
        return ""
    }

    private fun resolveRateCourseType(
        reportContent: String,
        source: MoreSource,
        selectedOptions: List<ReasonOptionModel>,
        commonUmsParams: Map<String, String>
    ): String {
        // Only the three rate-report sources get a course type; every other source gets
        // CourseType.NULL.
        val courseType = when (source) {
            MoreSource.COURSE_RATE_REPORT -> ZendeskField.CourseType.LINGOSPEAK
            MoreSource.VC_RATE_REPORT -> ZendeskField.CourseType.LINGOVIDEO
            MoreSource.PC_RATE_REPORT -> ZendeskField.CourseType.PC
            else -> ZendeskField.CourseType.NULL
        }
        return ""
    }

    private fun submitProcessReport(
        reportContent: String,
        source: MoreSource,
        selectedOptions: List<ReasonOptionModel>,
        commonUmsParams: Map<String, String>
    ): String {
        // Each process source has its own course type; a source outside this list gets
        // CourseType.NULL.
        val courseType = when (source) {
            MoreSource.MASTER_CLASS -> ZendeskField.CourseType.MASTER_CLASS
            MoreSource.COURSE_PROCESS -> ZendeskField.CourseType.LINGOSPEAK
            MoreSource.TOP_SELECT_PROCESS -> ZendeskField.CourseType.TOP_SELECT
            MoreSource.BE_PROCESS -> ZendeskField.CourseType.BE
            MoreSource.PT_PROCESS -> ZendeskField.CourseType.PT
            MoreSource.PC_PROCESS -> ZendeskField.CourseType.PC
            MoreSource.PC_TRIAL_PROCESS -> ZendeskField.CourseType.PC_TRIAL
            MoreSource.MT_PROCESS -> ZendeskField.CourseType.MT
            MoreSource.LT_PROCESS -> ZendeskField.CourseType.LT
            MoreSource.PC_MISTAKE_PROCESS -> ZendeskField.CourseType.PC_MISTAKE
            MoreSource.BE_MISTAKE_PROCESS -> ZendeskField.CourseType.BE_MISTAKE
            else -> ZendeskField.CourseType.NULL
        }
        listOf<ZendeskField>(
            ZendeskField.NeedReply.NO,
            courseType,
            selectedOptions.resolvePriority(),
            selectedOptions.resolveTickType(),
            ZendeskField.DataField(buildParamsText(commonUmsParams)),
            ZendeskField.PageField(
                commonUmsParams["category"] ?: "",
                commonUmsParams["page_name"] ?: ""
            )
        )
        return ""
    }

    private fun submitSubtitleReport(
        reportContent: String,
        selectedOptions: List<ReasonOptionModel>,
        commonUmsParams: Map<String, String>
    ): String {
        val subjectPrefix = reportContent.split('-').firstOrNull()
        if (subjectPrefix.isNullOrEmpty()) {
            ZendeskSubject.SUBTITLE.subject
        }
        listOf<ZendeskField>(
            ZendeskField.NeedReply.NO,
            ZendeskField.CourseType.LINGOVIDEO,
            selectedOptions.resolvePriority(),
            selectedOptions.resolveTickType(),
            ZendeskField.DataField(buildParamsText(commonUmsParams)),
            ZendeskField.PageField(
                commonUmsParams["category"] ?: "",
                commonUmsParams["page_name"] ?: ""
            )
        )
        return ""
    }

    private fun submitVideoReport(
        reportContent: String,
        source: MoreSource,
        selectedOptions: List<ReasonOptionModel>,
        commonUmsParams: Map<String, String>
    ): String {
        // Video and VC sources map to LINGOVIDEO, and LEARN_SPEAK and LEARN_COURSE_DETAIL map to
        // LINGOSPEAK; these seven are exactly the sources buildReportBody routes here.
        val courseType = when (source) {
            MoreSource.LEARN_VIDEO,
            MoreSource.VC_LIBRARY,
            MoreSource.VC_COURSE_PROCESS,
            MoreSource.VC_COURSE_DETAIL,
            MoreSource.VC_WORK_UPLOAD_FAILED ->
                ZendeskField.CourseType.LINGOVIDEO
            MoreSource.LEARN_SPEAK,
            MoreSource.LEARN_COURSE_DETAIL ->
                ZendeskField.CourseType.LINGOSPEAK
            else -> ZendeskField.CourseType.NULL
        }
        selectedOptions.firstOrNull()?.reasonType
        listOf<ZendeskField>(
            ZendeskField.NeedReply.NO,
            courseType,
            selectedOptions.resolvePriority(),
            selectedOptions.resolveTickType(),
            ZendeskField.DataField(buildParamsText(commonUmsParams)),
            ZendeskField.PageField(
                commonUmsParams["category"] ?: "",
                commonUmsParams["page_name"] ?: ""
            )
        )
        return ""
    }

    // One "key: value" line per entry
    private fun buildParamsText(params: Map<String, String>): String {
        // Lines follow the map's iteration order, and each line, the last included, ends with a
        // newline. For example, category=a and page_name=b give "category: a\npage_name: b\n", and
        // an empty map gives an empty string.
        val builder = StringBuilder()
        for ((key, value) in params) {
            builder.append("$key: ")
            builder.append(value)
            builder.append("\n")
        }
        return builder.toString()
    }

    /**
     * Dispatches on source to exactly one helper and returns its string. A source in no branch
     * returns the initial empty value, and so does a lesson, rate or PT exit source without
     * additionalFeedback.
     */
    private fun buildReportBody(
        source: MoreSource,
        reportContent: String,
        selectedOptions: List<ReasonOptionModel>,
        commonUmsParams: Map<String, String>,
        additionalFeedback: String
    ): String {
        var zendeskRequestUrl = ""
        when (source) {
            MoreSource.LEARN_VIDEO,
            MoreSource.VC_LIBRARY,
            MoreSource.VC_COURSE_PROCESS,
            MoreSource.VC_COURSE_DETAIL,
            MoreSource.VC_WORK_UPLOAD_FAILED,
            MoreSource.LEARN_SPEAK,
            MoreSource.LEARN_COURSE_DETAIL ->
                zendeskRequestUrl =
                    submitVideoReport(
                        reportContent, source, selectedOptions, commonUmsParams
                    )
            MoreSource.EVERYDAY_SENTENCE ->
                zendeskRequestUrl = submitEverydayReport(
                    reportContent,
                    selectedOptions,
                    commonUmsParams
                )

            MoreSource.COURSE_PROCESS,
            MoreSource.TOP_SELECT_PROCESS,
            MoreSource.PC_PROCESS,
            MoreSource.PC_TRIAL_PROCESS,
            MoreSource.BE_PROCESS,
            MoreSource.PT_PROCESS,
            MoreSource.MT_PROCESS,
            MoreSource.LT_PROCESS,
            MoreSource.PC_MISTAKE_PROCESS,
            MoreSource.BE_MISTAKE_PROCESS,
            ->
                zendeskRequestUrl =
                    submitProcessReport(
                        reportContent, source, selectedOptions, commonUmsParams
                    )

            MoreSource.MASTER_CLASS ->
                zendeskRequestUrl =
                    submitMasterClassReport(
                        reportContent, selectedOptions, commonUmsParams
                    )

            MoreSource.VC_SUBTITLE ->
                zendeskRequestUrl =
                    submitSubtitleReport(
                        reportContent, selectedOptions, commonUmsParams
                    )

            // For these report-page sources the helper runs only when free text was typed;
            // selected reasons alone do not reach it.
            MoreSource.COURSE_LESSON_REPORT,
            MoreSource.VC_LESSON_REPORT,
            MoreSource.PC_LESSON_REPORT,
            MoreSource.PC_TRIAL_REPORT,
            MoreSource.BE_LESSON_REPORT,
            MoreSource.LIBRA_LESSON_REPORT,
            MoreSource.ALIX_LESSON_REPORT ->
                if (additionalFeedback.isNotEmpty()) {
                    zendeskRequestUrl =
                        resolveLessonCourseType(
                            reportContent, source, selectedOptions, commonUmsParams
                        )
                }

            // The same rule applies to rate sources: with an empty additionalFeedback, the empty
            // initial value is returned.
            MoreSource.COURSE_RATE_REPORT,
            MoreSource.VC_RATE_REPORT,
            MoreSource.PC_RATE_REPORT ->
                if (additionalFeedback.isNotEmpty()) {
                    zendeskRequestUrl =
                        resolveRateCourseType(
                            reportContent, source, selectedOptions, commonUmsParams
                        )
                }
            MoreSource.PT_EXIT_REPORT ->
                if (additionalFeedback.isNotEmpty()) {
                    zendeskRequestUrl =
                        submitPtExitReport(
                            reportContent, selectedOptions, commonUmsParams
                        )
                }
            else -> {
            }
        }
        return zendeskRequestUrl
    }

    /**
     * Here additional is the free text. It shapes reportContent and also reaches buildReportBody
     * as additionalFeedback, which gates the lesson, rate and PT exit branches.
     */
    fun submitReport(
        source: MoreSource,
        selectedOptions: List<ReasonOptionModel>,
        additional: String,
        commonUmsParams: Map<String, String>
    ) {
        val reportReasons = joinReasons(selectedOptions)
        // With reasons "a" and text "b" the result is "a - b"; with only one of them, that one
        // alone; with neither, an empty string.
        val reportContent = if (reportReasons.isNotEmpty() && additional.isNotEmpty()) "$reportReasons - $additional"
        else if (reportReasons.isNotEmpty()) reportReasons
        else if (additional.isNotEmpty()) additional
        else ""
        val zendeskRequestUrl = buildReportBody(
            source,
            reportContent,
            selectedOptions,
            commonUmsParams,
            additional
        )
        // PT_EXIT_REPORT records under its own action key, and every other source uses the shared
        // submit key.
        val reportUmsKey = when (source) {
            MoreSource.PT_EXIT_REPORT -> "pt_exit_report_submit"
            else -> "click_report_submit"
        }
        UmsManager.recordAction(
            reportUmsKey, HashMap<String, String>().apply {
                // Copied first, so the three keys put afterwards override any same-named entries
                // in the common params.
                putAll(commonUmsParams)
                put("report_reasons", reportReasons)
                // Records only a flag, "1" when free text was given and "0" otherwise; the text
                // itself is not part of this action.
                put("addtional_feedback", if (additional.isEmpty()) "0" else "1")
                put("uuid", zendeskRequestUrl)
            }
        )
    }

    /**
     * Only the first option's reasonType counts. An empty list falls back to UNKNOWN's field
     * value, so fromFieldValue decides the result either way.
     */
    fun List<ReasonOptionModel>.resolveTickType(): ZendeskField.TickType {
        return ZendeskField.TickType.fromFieldValue(
            firstOrNull()?.reasonType ?: ZendeskField.TickType.UNKNOWN.fieldValue
        )
    }

    /**
     * Builds on the same ticket type that resolveTickType yields for the list, so priority and
     * ticket type always agree for a given selection.
     */
    fun List<ReasonOptionModel>.resolvePriority(): ZendeskField.Priority {
        return ZendeskField.Priority.fromTickType(
            ZendeskField.TickType.fromFieldValue(
                firstOrNull()?.reasonType ?: ZendeskField.TickType.UNKNOWN.fieldValue
            )
        )
    }

    fun List<ReasonOptionModel>.getFirstEnReason(): String {
        // Returns an empty string when the list is empty or the first option has no enReason.
        return firstOrNull()?.enReason ?: ""
    }

    private fun joinReasons(selectedOptions: List<ReasonOptionModel>): String {
        // One option yields its umsReason as is. Several yield the list's toString form, for
        // example "[a, b]", and none yields an empty string that submitReport treats as no
        // reasons.
        return when {
            selectedOptions.isEmpty() -> ""
            selectedOptions.size == 1 -> selectedOptions[0].umsReason
            else -> selectedOptions.map { it.umsReason }.toString()
        }
    }
}

/*
 * Turns localized report-reason strings into option models that also carry a ticket type, an
 * English label and a lowercase underscore key. produceOptions picks a string-array resource from
 * the MoreSource, reads it through AppContext and passes each entry to newInstance. newInstance
 * fills every derived field by comparing the entry with resource strings fetched at call time.
 * Matching is by exact text, so an entry equal to none of the listed strings keeps its own text as
 * label and key, and gets the FEEDBACK type. The selection flag is left for callers to toggle.
 */
package com.liulishuo.center.report.model

import androidx.annotation.ArrayRes
import app.appcontext.AppContext
import com.liulishuo.center.report.MoreSource
import res.ReasonArrayIds
import res.ShareStrings

/**
 * Equality, hashCode, copy and toString cover only the four constructor values; when built through
 * newInstance, reasonType holds the fieldValue of a ZendeskField.TickType constant.
 */
data class ReasonOptionModel(val reasonType: String,
                             val reason: String,
                             val enReason: String,
                             val umsReason: String) {

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy: two options differing
     * only in selection compare equal, and copy() yields an option with isSelected false.
     */
    var isSelected: Boolean = false

    companion object {

        /**
         * Maps a localized reason to a fixed English label. Each branch resolves its resource
         * string through AppContext at call time and compares it with reason in order, so matching
         * follows the current locale's text; for example, the text of ShareStrings.others yields
         * "Others", while any unlisted string is returned unchanged.
         */
        private fun getEnReason(reason: String): String {
            var result = reason
            when (reason) {
                AppContext.getString(ShareStrings.learningReportEnglishError) -> result = "English error"
                AppContext.getString(ShareStrings.learningReportCnError) -> result = "Translation Error"
                AppContext.getString(ShareStrings.userFeedbackVideoPlayFailed) -> result = "Unable to play this video"
                AppContext.getString(ShareStrings.userFeedbackProcessFailed) -> result = "Unable to learn"
                AppContext.getString(ShareStrings.learningReportSlowLoading) -> result = "A slow loading"
                AppContext.getString(ShareStrings.learningReportDifficultOrEasy) -> result = "Too difficult/too easy"
                AppContext.getString(ShareStrings.learningReportBoring) -> result = "Boring"
                AppContext.getString(ShareStrings.userFeedbackSpamContent) -> result = "Spam or repulsive content"
                AppContext.getString(ShareStrings.userFeedbackRightInfringed) -> result = "Infringes my rights"
                AppContext.getString(ShareStrings.userFeedbackPoliticsError) -> result = "Political misconduct"
                AppContext.getString(ShareStrings.others) -> result = "Others"
                AppContext.getString(ShareStrings.audioErrorTips) -> result = "Audio recording error"
                AppContext.getString(ShareStrings.userFeedbackInaccurateScores) -> result = "Inaccurate or Ineffective scores"
                AppContext.getString(ShareStrings.userFeedbackUnableToContinue) -> result = "Unable to continue"
                AppContext.getString(ShareStrings.userFeedbackConfusedToUse) -> result = "Confused to use"
                AppContext.getString(ShareStrings.userFeedbackInsensitiveButton) -> result = "Insensitive button"
                AppContext.getString(ShareStrings.userFeedbackSubtitleTimingError) -> result = "Unsynchronized subtitle"
                AppContext.getString(ShareStrings.learningReportSlowLoading) -> result = "Loading slowly"
                AppContext.getString(ShareStrings.learningReportBoring) -> result = "boring"
                AppContext.getString(ShareStrings.userFeedbackInaccurateScore) -> result = "Inaccurate score"
            }

            return result
        }

        /**
         * Sorts a reason into a ticket category. Process, video playback, unable-to-continue and
         * audio recording failures become BUG, and others becomes OTHERS. Subtitle, political,
         * rights, spam, translation and English error reports become CONTENT. Everything else,
         * including unmatched text, becomes FEEDBACK.
         */
        private fun getReasonTickType(reason: String): String {
            return when (reason) {
                AppContext.getString(ShareStrings.userFeedbackProcessFailed),
                AppContext.getString(ShareStrings.userFeedbackVideoPlayFailed),
                AppContext.getString(ShareStrings.userFeedbackUnableToContinue),
                AppContext.getString(ShareStrings.audioErrorTips) -> ZendeskField.TickType.BUG.fieldValue
                AppContext.getString(ShareStrings.others) -> ZendeskField.TickType.OTHERS.fieldValue
                AppContext.getString(ShareStrings.userFeedbackSubtitleTimingError),
                AppContext.getString(ShareStrings.userFeedbackPoliticsError),
                AppContext.getString(ShareStrings.userFeedbackRightInfringed),
                AppContext.getString(ShareStrings.userFeedbackSpamContent),
                AppContext.getString(ShareStrings.learningReportCnError),
                AppContext.getString(ShareStrings.learningReportEnglishError) -> ZendeskField.TickType.CONTENT.fieldValue
                else -> ZendeskField.TickType.FEEDBACK.fieldValue
            }
        }

        /**
         * Builds the key for a reason the same way getEnReason builds its label: the resource
         * string equal to reason picks the key, and unmatched text is returned as is, so an
         * unlisted option reaches the key field in its localized form.
         */
        private fun getUmsReason(reason: String): String {
            var result = reason
            when (reason) {
                AppContext.getString(ShareStrings.learningReportEnglishError) -> result = "english_error"
                AppContext.getString(ShareStrings.learningReportCnError) -> result = "translation_error"
                AppContext.getString(ShareStrings.userFeedbackVideoPlayFailed) -> result = "video_play"
                AppContext.getString(ShareStrings.userFeedbackProcessFailed) -> result = "learn_process"
                AppContext.getString(ShareStrings.learningReportSlowLoading) -> result = "slow_loading"
                AppContext.getString(ShareStrings.learningReportDifficultOrEasy) -> result = "difficult_or_easy"
                AppContext.getString(ShareStrings.learningReportBoring) -> result = "boring"
                AppContext.getString(ShareStrings.userFeedbackSpamContent) -> result = "spam_content"
                AppContext.getString(ShareStrings.userFeedbackRightInfringed) -> result = "right_infringed"
                AppContext.getString(ShareStrings.userFeedbackPoliticsError) -> result = "politics_misconduct"
                AppContext.getString(ShareStrings.others) -> result = "others"
                AppContext.getString(ShareStrings.userFeedbackUnableToUpload) -> result = "unable_to_upload"
                AppContext.getString(ShareStrings.audioErrorTips) -> result = "audio_record_error"
                AppContext.getString(ShareStrings.userFeedbackInaccurateScores) -> result = "ineffective_score"
                AppContext.getString(ShareStrings.userFeedbackUnableToContinue) -> result = "unable_to_continue"
                AppContext.getString(ShareStrings.userFeedbackConfusedToUse) -> result = "confused_to_use"
                AppContext.getString(ShareStrings.userFeedbackInsensitiveButton) -> result = "insensitive_button"
                AppContext.getString(ShareStrings.userFeedbackInaccurateScore) -> result = "inaccurate_score"
                AppContext.getString(ShareStrings.userFeedbackUncorrectSentence) -> result = "uncorrect_sentence"
                AppContext.getString(ShareStrings.userFeedbackUncorrectWord) -> result = "uncorrect_word"

                // These and the masterClass, upload and uncorrect entries have a key here but no
                // branch in getEnReason, so their enReason stays the localized text and
                // getReasonTickType gives them FEEDBACK.
                AppContext.getString(ShareStrings.userFeedback7InArrayRecordInPublic) -> result = "record_in_public"
                AppContext.getString(ShareStrings.userFeedback7InArrayNoLikeLearningStyle) -> result = "no_like_learning_style"
                AppContext.getString(ShareStrings.userFeedback7InArrayNotLifeRelated) -> result = "not_life_related"
                AppContext.getString(ShareStrings.userFeedback7InArrayNothingInterestMe) -> result = "nothing_interest_me"
                AppContext.getString(ShareStrings.userFeedback7InArraySpeakTooFast) -> result = "speak_too_fast"
                AppContext.getString(ShareStrings.userFeedback7InArrayNotEasyUse) -> result = "not_easy_use"
                AppContext.getString(ShareStrings.userFeedback7InArrayCourseTooLong) -> result = "course_too_long"
                AppContext.getString(ShareStrings.userFeedback7InArrayNotLikeInterface) -> result = "not_like_interface"
                AppContext.getString(ShareStrings.userFeedback7InArrayManyBugs) -> result = "many_bugs"
                AppContext.getString(ShareStrings.userFeedback7InArrayNotUsefulEnough) -> result = "not_useful_enough"
                AppContext.getString(ShareStrings.userFeedback7InArrayNotEnoughFunction) -> result = "not_enough_function"
                AppContext.getString(ShareStrings.userFeedback7InArrayNoOpinions) -> result = "no_opinions"
                //mastercLass
                AppContext.getString(ShareStrings.masterClassTestTooDifficult) -> result = "test_too_difficult"
                AppContext.getString(ShareStrings.masterClassNotInterested) -> result = "not_interested"
                AppContext.getString(ShareStrings.masterClassTestTooLong) -> result = "test_too_long"
                AppContext.getString(ShareStrings.masterClassInconvenientToRecord) -> result = "inconvenient_to_record"

                AppContext.getString(ShareStrings.userFeedbackSubtitleTimingError) -> result = "unsynchronized_subtitle"
            }

            return result
        }

        /**
         * Derives every field from the single localized string. For the text of
         * ShareStrings.audioErrorTips this gives BUG's fieldValue, that same text, "Audio
         * recording error" and "audio_record_error". Each call may resolve several dozen resource
         * strings, one for each branch tried.
         */
        fun newInstance(reason: String): ReasonOptionModel {
            return ReasonOptionModel(getReasonTickType(reason),
                    reason,
                    getEnReason(reason),
                    getUmsReason(reason))
        }

        /**
         * Chooses the reason list for a screen source. Several sources share one array; for
         * example, VC_LIBRARY and LEARN_VIDEO both use report_video_reason. Any source not listed
         * gets -1, which produces an empty list.
         */
        fun produceOptions(source: MoreSource): List<ReasonOptionModel> {
            // Lint annotation marking the chosen value as a string-array resource id; -1 serves
            // only as the no-list marker checked below.
            @ArrayRes
            val arrayId = when (source) {
                MoreSource.PC_PROCESS,
                MoreSource.PC_MISTAKE_PROCESS,
                MoreSource.BE_PROCESS,
                MoreSource.PT_PROCESS,
                MoreSource.LT_PROCESS,
                MoreSource.PC_TRIAL_PROCESS,
                MoreSource.BE_MISTAKE_PROCESS,
                MoreSource.MT_PROCESS -> ReasonArrayIds.proccess_report_reason_bitch
                MoreSource.TOP_SELECT_PROCESS,
                MoreSource.COURSE_PROCESS -> ReasonArrayIds.proccess_report_reason_en
                MoreSource.VC_WORK_UPLOAD_FAILED -> ReasonArrayIds.upload_failed_report_reason
                MoreSource.VC_SUBTITLE -> ReasonArrayIds.report_subtitle_reason
                MoreSource.VC_LIBRARY,
                MoreSource.VC_COURSE_DETAIL -> ReasonArrayIds.report_video_reason
                MoreSource.VC_COURSE_PROCESS -> ReasonArrayIds.vc_report_reason
                MoreSource.LEARN_VIDEO -> ReasonArrayIds.report_video_reason
                MoreSource.LEARN_SPEAK -> ReasonArrayIds.learn_speak_report_reason_en
                MoreSource.LEARN_COURSE_DETAIL -> ReasonArrayIds.learn_speak_report_reason_en
                MoreSource.PC_RATE_REPORT,
                MoreSource.VC_RATE_REPORT,
                MoreSource.COURSE_RATE_REPORT -> ReasonArrayIds.rate_report_reason_en
                MoreSource.COURSE_LESSON_REPORT,
                MoreSource.BE_LESSON_REPORT,
                MoreSource.VC_LESSON_REPORT,
                MoreSource.LIBRA_LESSON_REPORT,
                MoreSource.ALIX_LESSON_REPORT,
                MoreSource.PC_LESSON_REPORT,
                MoreSource.PC_TRIAL_REPORT -> ReasonArrayIds.lesson_report_reason_en

                MoreSource.PT_EXIT_REPORT -> ReasonArrayIds.pt_exit_report_reason_en
                MoreSource.MASTER_CLASS -> ReasonArrayIds.master_class_report_reason
                MoreSource.EVERYDAY_SENTENCE -> ReasonArrayIds.everyday_sentence_report_reason

                else -> -1
            }


            // Keeps -1 away from the resource lookup by returning an empty list; otherwise every
            // array entry becomes a new, unselected option, in array order.
            return if (arrayId == -1) {
                emptyList()
            } else {
                AppContext.getStringArray(arrayId).map {
                    newInstance(it)
                }
            }
        }
    }
}

/*
 * Turns a lesson's recorded sentences into report data. It concatenates the learner's audio with
 * SoX, averages per-sentence scores into a ScoreReportModel, builds the CourseReportModel, and
 * writes lyric-style timestamped text lines. Each entry point takes an array of nullable
 * UserSentenceModel. The audio, score and timestamp code skip null slots, but buildSentenceReports
 * still emits a report for every slot. buildCourseReport combines buildSentenceReports and
 * computeScoreReport, while concatAudio and buildTimestampedTexts work only from durations.
 */
package app.course.data

import android.text.TextUtils
import com.liulishuo.center.utils.AudioDurationUtils
import com.liulishuo.lingochamp.EpisodeType
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserSentenceModel
import com.liulishuo.model.course.SentenceInfoModel
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.ReportType
import com.liulishuo.report.ScoreReportModel
import com.liulishuo.report.SentenceReportModel
import com.liulishuo.report.SentenceType
import com.liulishuo.report.MelmeTiaReportModel
import com.liulishuo.report.MelmeTiaReportParamModel
import com.liulishuo.sox.SoxEffect
import app.common2.LearningLogger

object SentenceReportBuilder {
    /**
     * Emits one report per slot, in order; a null slot yields a report whose audio and text fields
     * are all null.
     */
    private fun buildSentenceReports(array: Array<UserSentenceModel?>) =
            ArrayList<SentenceReportModel>().apply {
                for (userSentence in array) {
                    add(SentenceReportModel(SentenceType.NATIVE, null,
                            userSentence?.userAudioFile,
                            userSentence?.sentenceModel?.audioPath,
                            userSentence?.rawReport, null, null,
                            userSentence?.sentenceModel?.text,
                            userSentence?.sentenceModel?.localizedText))
                }
            }

    /**
     * Formats milliseconds as mm:ss.cc, where the last part is hundredths of a second. For
     * example, 83456 gives 83456/60000=1, 83456/1000%60=23 and 83456/10%100=45, which prints
     * "01:23.45". Minutes are not capped, so 100 or more print three digits.
     */
    private fun formatTimestamp(value: Int) =
            StringBuilder().apply {
                append(String.format("%02d", value / (60 * 1000)))
                append(":")
                append(String.format("%02d", value / 1000 % 60))
                append(".")
                append(String.format("%02d", value / 10 % 100))
            }.toString()

    /**
     * Returns (measured output duration, summed input duration) in ms. Both stay 0 when outPath is
     * empty or the array is empty. When SoX fails, only the first stays 0, because the sum is
     * taken before concatenating.
     */
    fun concatAudio(array: Array<UserSentenceModel?>, outPath: String): Pair<Int, Int> {
        var originalAudioLength = 0
        var concatenatedAudioLength = 0
        if (!TextUtils.isEmpty(outPath) && array.isNotEmpty()) {
            val sentences = ArrayList<String>()
            for (userSentence in array) {
                if (userSentence == null) continue

                sentences.add(userSentence.userAudioFile)
                // Each duration is truncated to Int before it is added.
                originalAudioLength += userSentence.duration.toInt()
            }
            // A return value of 0 means success, and only then is the output file's real duration
            // measured.
            val ret = SoxEffect.concat(sentences.toTypedArray(), outPath)
            if (ret != 0) {
                LearningLogger.logInfo(SentenceReportBuilder::class.java, "soxEffect.concat fail ret = %d", ret)
            } else {
                concatenatedAudioLength = AudioDurationUtils.getDurationMs(outPath)
            }
        }
        LearningLogger.logWarning("PronunciationReportUtils", "concat audio duration = $originalAudioLength, actualDuration = $concatenatedAudioLength")
        return Pair(concatenatedAudioLength, originalAudioLength)
    }

    /**
     * Searches the PRACTICE episode for the first activity whose speaking sentence has this id. A
     * missing episode, activity or localized text all yield an empty string.
     */
    fun findLocalizedText(sentenceId: String, lessonModel: LessonModel) =
            lessonModel.getEpisode(EpisodeType.Enum.PRACTICE)
                    ?.activities?.filter { it.speakingSentence?.id == sentenceId }
                    ?.firstOrNull()?.speakingSentence?.localizedText ?: ""
    /**
     * Slots without a sentenceInfoModel add nothing to the totals but still count in the divisor,
     * because that divisor is array.size, so they lower every average.
     */
    fun computeScoreReport(array: Array<UserSentenceModel?>): ScoreReportModel {
        var fluencyTotal = .0
        var integrityTotal = .0
        var pronunciationTotal = .0
        var tempoTotal = .0
        var scoreTotal = .0
        for (userSentence in array) {
            val sentenceInfo: SentenceInfoModel? = userSentence?.sentenceInfoModel
            if (sentenceInfo == null) continue

            scoreTotal += userSentence.score
            fluencyTotal += sentenceInfo.fluency
            // Confidence and accuracy are weighted 40% each and integrity 20%; for example, 80, 70
            // and 90 give 32+28+18=78.
            integrityTotal += (sentenceInfo.confidence + sentenceInfo.accuracy) * 0.4 + sentenceInfo.integrity * 0.2
            pronunciationTotal += sentenceInfo.pronunciation
            // A low tempo is replaced by one derived from the overall score and the other parts
            val tempo = if (sentenceInfo.tempo <= 50) {
                // Solves score = 0.8·pronunciation + 0.1·fluency + 0.05·accuracy + 0.05·tempo for
                // tempo, floored at the score. For example, score 80, pronunciation 85, fluency 70
                // and accuracy 90 give (80-68-7-4.5)/0.05=10, so tempo becomes 80.
                Math.max((userSentence.score - sentenceInfo.pronunciation * 0.8f
                        - sentenceInfo.fluency * 0.1f - sentenceInfo.accuracy * 0.05f) / 0.05f,
                        userSentence.score.toDouble())
            } else {
                sentenceInfo.tempo
            }
            tempoTotal += tempo
            // Logs the raw tempo, not the replacement computed above.
            LearningLogger.logDebug(this, "score is pronunciation:%f, tempo:%f, accuracy:%f, fluency:%f",
                    sentenceInfo.pronunciation, sentenceInfo.tempo, sentenceInfo.accuracy, sentenceInfo.fluency)
        }

        // Taking at least 1 makes an empty array produce zeros rather than divide by zero.
        val size = Math.max(1, array.size)
        // The third and fourth fields are fixed at 0, and each average is truncated toward zero by
        // toInt.
        return ScoreReportModel((fluencyTotal / size).toInt(),
                (integrityTotal / size).toInt(), 0, 0, (pronunciationTotal / size).toInt(),
                (tempoTotal / size).toInt(), (scoreTotal / size).toInt())
    }

    /**
     * Builds a SPEAK_COURSE report, and a null localizedTitle becomes an empty string.
     */
    fun buildCourseReport(lessonModel: LessonModel,
                                   userSentences: Array<UserSentenceModel?>,
                                   mixAudioPath: String) =
        CourseReportModel(ReportType.SPEAK_COURSE,  null, MelmeTiaReportModel(
                courseId = lessonModel.courseId, lessonId = lessonModel.id, title = lessonModel.title, localizedTitle = lessonModel.localizedTitle ?: "",
                audioPath = mixAudioPath, sentences = buildSentenceReports(userSentences),
                scoreReport = computeScoreReport(userSentences), sentenceWords = null),  null, null)

    /**
     * Each line is "[mm:ss.cc]text", stamped with the moment that sentence starts in the combined
     * audio, so the first line is always at 00:00.00.
     */
    fun buildTimestampedTexts(userSentences: Array<UserSentenceModel?>?,
                              paramModel: MelmeTiaReportParamModel): List<String> =
        ArrayList<String>().apply {
            var accumulatedDuration = 0
            for (userSentence in userSentences ?: emptyArray()) {
                if (userSentence == null) continue
                add("[${formatTimestamp(accumulatedDuration)}]${userSentence.sentenceModel.text}")
                // Scales each duration by audioDurationMs/audioFakeDurationMs to map it onto the
                // real audio. For example, real 9000, fake 10000 and duration 2000 advance the
                // clock by 1800 ms. A fake duration of 0 leaves the clock still, so all lines
                // share one stamp.
                accumulatedDuration += when (paramModel.audioFakeDurationMs) {
                    0 -> 0
                    else -> (paramModel.audioDurationMs * userSentence.duration / paramModel.audioFakeDurationMs).toInt()
                }
            }
        }
}

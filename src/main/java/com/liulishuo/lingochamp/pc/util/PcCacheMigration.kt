/*
 * Converts old per-lesson cache files into saved lesson answers, at most once per account.
 * migrateLegacyCaches finds shared_prefs files whose names contain the cache marker and takes
 * lesson ids from their names. It passes each id to saveLessonAnswers. That method reads the
 * lesson index and activities from PcLessonCache. It writes the index to FlutterPreferences and
 * the answers as JSON through CommonFlutterBridge. A flag in LcAccount is set afterwards, so later
 * calls skip the scan.
 */
package com.liulishuo.lingochamp.pc.util

import com.google.gson.Gson
import com.liulishuo.center.model.PersistenceModel
import com.liulishuo.flutter_center.channel.impl.CommonFlutterBridge
import com.liulishuo.report.SentenceReportModel
import com.liulishuo.report.SentenceType

import java.io.File

import account.LcAccount
import config.AppConfig
import app.appcontext.AppContext
import app.config4.FlutterPreferences

object PcCacheMigration {

    private fun saveLessonAnswers(lessonId: String) {
        val cache = PcLessonCache(lessonId)
        // A zero index means no progress was cached, so nothing is written for this lesson.
        if (cache.getLessonIndex() == 0) {
            // do nothing.
        } else {
            val model = PersistenceLessonAnswerModel(
                cache.getLessonActivities()?.map {
                    FlutterActivityInfoModel(
                        activityId = it.activityId,
                        type = it.activityType,
                        score = it.score,
                        sentences = when (it.sentenceModel) {
                            // An activity without a sentence model gets an empty sentence list.
                            // Otherwise it gets exactly one NATIVE report, with an empty string
                            // when there is no user audio file.
                            null -> emptyList()
                            else -> listOf(
                                SentenceReportModel(
                                    SentenceType.NATIVE,
                                    null,
                                    rawRecord = it.sentenceModel?.userAudioFile
                                        ?: "",
                                    originAudioRecordS3 = it.sentenceModel?.audioFile,
                                    rawReport = it.sentenceModel?.rawSentence,
                                    version = AppConfig.platformToken,
                                    sentence = it.sentenceModel?.sentence,
                                    localizedSentence = it.sentenceModel?.sentence
                                )
                            )
                        }
                    )
                }.orEmpty()
            )
            FlutterPreferences.putInt(
                "be.int.lesson_learning_index_$lessonId",
                cache.getLessonIndex()
            )
            CommonFlutterBridge.save(PersistenceModel("lesson_answer_$lessonId", Gson().toJson(model)))
        }
    }

    @JvmStatic
    private fun matchesCacheFile(dir: File, name: String) = name.contains("lc.pc.cache")

    fun migrateLegacyCaches() {
        if (LcAccount.instance.getBoolean("sp.bool.finish_migration", false)) {
            // do nothing.
        } else {
            // For example, a file named lc.pc.cache123.xml yields lesson id 123. A null listing,
            // as for a missing directory, gives an empty list.
            val allCacheLessonIds = File(AppContext.get().dataDir, "shared_prefs").list(::matchesCacheFile)
                ?.map { it.replace("lc.pc.cache", "").replace(".xml", "") }
                .orEmpty()
            allCacheLessonIds.forEach { lessonId ->
                saveLessonAnswers(lessonId)
            }
            // The flag is written only after every lesson has been processed, even when no cache
            // files were found.
            LcAccount.instance.put("sp.bool.finish_migration", true)
        }
    }
}

/*
 * Records learning activity for the logged-in user. The upload functions log their arguments and
 * pass audio and score data to DataEventUtils; uploadSpokenAudio takes the duration and score from
 * a scorer result. Each append function wraps its data in the matching session object and passes
 * it to appendSessionTime. That function adds the duration to two stored totals and enqueues a
 * session event. One total lives in AccountPrefs under SessionKeys.sessionDurationKey() and is
 * read through loadTotalDuration; the other lives in AdminConfigHolder under a key built from the
 * login name.
 */
package com.liulishuo.center.utils

import account.LcAccount as AccountPrefs
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.core_course.ActivityType
import com.liulishuo.data_event.Business
import com.liulishuo.data_event.LingochampAudio
import com.liulishuo.data_event.Platform
import com.liulishuo.data_event.Score
import com.liulishuo.data_event.Session.LingochampSession
import com.liulishuo.data_event.Session.LingochampSession.BusinessEnglishActivity
import com.liulishuo.data_event.Session.LingochampSession.LevelTestActivity
import com.liulishuo.data_event.Session.LingochampSession.Libra
import com.liulishuo.data_event.Session.LingochampSession.LingochampAlix
import com.liulishuo.data_event.Session.LingochampSession.LingochampPT
import com.liulishuo.data_event.Session.LingochampSession.LingochampMelmeTiaLesson
import com.liulishuo.data_event.Session.LingochampSession.LingochampVideoCourse
import com.liulishuo.data_event.Session.LingochampSession.PremiumCourseActivity
import com.liulishuo.data_event.Session.LingochampSession.SessionType
import com.liulishuo.model.user.toLangEnum
import com.liulishuo.ui.subscriber.ToastErrorObserver
import app.config3.RxSchedulers
import io.reactivex.Single
import logging.AppLogger
import navigation.AppNavigator
import app.scoring.ScorerProcessResult
import app.storage2.ConfigKeys.SessionKeys
import app.config4.AdminConfigHolder
import java.math.BigInteger

object LearningTimeUtils {

  /**
   * The key is built again on every read, so it follows whichever login name UserHelper reports at
   * that moment.
   */
  private val sessionKey
    get() = "learn.long.total_session_duration_" + UserHelper.getLoginName()

  /**
   * Reads 0 when nothing is stored under sessionKey.
   */
  val savedDuration
    get() = AdminConfigHolder.instance.getLong2(sessionKey, 0L)

  // duration sec
  private fun uploadUserAudio(spokenText: String?,
                      duration: Float?,
                      rawReport: String?,
                      opusFilePath: String?,
                      score: Score?,
                      lingochampAudio: LingochampAudio?) {
    AppLogger.log("LearningTimeUtils",
        "upload user audio:\nspokenText: $spokenText\ndurationSec: $duration\nopusFilePath: $opusFilePath" +
            "\nscore: $score\nlingochampAudio: $lingochampAudio")
    DataEventUtils.uploadUserAudio(spokenText, duration,
        rawReport, opusFilePath, score, lingochampAudio)
  }

  // duration sec
  fun uploadLevelTestAudio(duration: Float, levelTestId: String?, audioPath: String?,
                           activityType: ActivityType.Enum) {
    // Only the audio record is filled in; spoken text, report, file path and score are all passed
    // as null.
    uploadUserAudio(null, duration,
      null, null, null,
        LingochampAudio(LingochampAudio.Kind.LT, levelTestId,
        null, null, null,
          audioPath, null, activityType,
          Platform.Kind.ANDROID, UserHelper.getUser().studyLanguage.toLangEnum()))
  }

  fun uploadSpokenAudio(spokenText: String, result: ScorerProcessResult,
                        kind: LingochampAudio.Kind, activityId: String?) {
    // Milliseconds become seconds by float division, so 2500 ms is passed as 2.5.
    uploadUserAudio(spokenText, result.durationInMills / 1000.0f,
      result.report.rawReport, result.collectFilePath,
      ReportToScoreMapper.toScore(result.report),
        LingochampAudio(kind, null, null, activityId,
          null, null, null, null,
          Platform.Kind.ANDROID, UserHelper.getUser().studyLanguage.toLangEnum()))
  }

  // Adds the session duration to the locally stored total once it is loaded
  private class SessionTimeSubscriber(private val key: String,
                                      private val duration: Float) :
      ToastErrorObserver<Long>() {
    /**
     * This class overrides only onSuccess, so a failed load writes nothing here.
     */
    override fun onSuccess(value: Long) {
      saveDuration(value)
    }

    fun saveDuration(l: Long) {
      // The sum is truncated toward zero: a stored 100 plus 2.7 seconds is saved as 102.
      AccountPrefs.instance.putAsync(key, (l + duration).toLong())
    }
  }

  private fun appendSessionTime(duration: Float,
                                sessionType: SessionType,
                                businessKind: Business.Kind,
                                pcActivity: PremiumCourseActivity? = null,
                                videoCourseActivity: LingochampVideoCourse? = null,
                                melmeTiaLesson: LingochampMelmeTiaLesson? = null,
                                pt: LingochampPT? = null,
                                levelTestActivity: LevelTestActivity? = null,
                                alix: LingochampAlix? = null,
                                businessEnglishActivity: BusinessEnglishActivity? = null,
                                businessEnglishAlix: LingochampSession.BusinessEnglishAlix? = null,
                                libra: Libra? = null,
                                pcTrialActivity: PremiumCourseActivity? = null) {
    AppLogger.log("LearningTimeUtils",
        "append session time:\nduration: $duration\nsessionType: $sessionType\nbusinessKind: $businessKind" +
            "\npcActivity: $pcActivity\nvideoCourseActivity: $videoCourseActivity" +
            "\nmelmeTiaLesson: $melmeTiaLesson\npt: $pt\nlt: ${levelTestActivity}alix: ${alix}be: " +
            "${businessEnglishActivity}be Alix: ${businessEnglishAlix}libra ${libra}pcTrial $pcTrialActivity")
    val key = SessionKeys.sessionDurationKey()
    // Zero or negative durations stop here, after logging but before any total or event is
    // touched.
    if (duration <= 0.0f) return
    // The AccountPrefs total is updated even for INVALID sessions, because this runs before the
    // type check. When the total has to be read remotely, the write happens later, after the
    // network-scheduled read emits.
    loadTotalDuration().subscribe(SessionTimeSubscriber(key, duration))
    // INVALID sessions add only to the AccountPrefs total; they send no session event and leave
    // the per-login total unchanged.
    if (sessionType == SessionType.INVALID) {
      return
    }
    DataEventUtils.enqueueInsertSession(duration, sessionType, businessKind,
        pcActivity, videoCourseActivity, melmeTiaLesson, pt, levelTestActivity,
        alix, businessEnglishActivity, businessEnglishAlix,
        libra = libra, trainBasicResult = pcTrialActivity)
    // The current stored value is read and the new one written in separate steps: with 30 saved
    // and 12.5 seconds added, 42 is written.
    AdminConfigHolder.instance.putAsync(sessionKey, (savedDuration + duration).toLong())
  }

  fun appendPlacementTestTime(duration: Float, pt: LingochampPT?) =
      appendSessionTime(duration, SessionType.PT, Business.Kind.PLACMENT_TEST, pt = pt)

  fun appendLevelTestTime(duration: Float, levelTestId: String?, name: String?, activityType: ActivityType.Enum) {
    // A null levelTestId becomes 0. Any other value must be a decimal integer string, or the
    // BigInteger constructor throws NumberFormatException, and toLong keeps only the low 64 bits
    // of larger values.
    appendSessionTime(duration, SessionType.LT, Business.Kind.LEVEL_TEST,
        levelTestActivity = LevelTestActivity(
            BigInteger(levelTestId ?: "0").toLong(), activityType, name))
  }

  fun appendAlixTime(duration: Float, time: Long) =
      appendSessionTime(duration, SessionType.ALIX, Business.Kind.LINGOCHAMP_ALIX,
          alix = LingochampAlix(time))

  fun appendLibraTime(duration: Float, time: Long, session: String) =
      appendSessionTime(duration, SessionType.LIBRA, Business.Kind.LINGOCHAMP_LIBRA,
          libra = Libra(time, session))

  fun appendVideoCourseTime(duration: Float, sessionType: SessionType,
                            courseActivity: LingochampVideoCourse?) =
      appendSessionTime(duration, sessionType, Business.Kind.VIDEO_COURSE,
          videoCourseActivity = courseActivity)

  fun appendAudioCourseTime(duration: Float, sessionType: SessionType,
                            courseId: String?, lessonId: String?) =
      appendSessionTime(duration, sessionType, Business.Kind.AUDIO_COURSE,
          melmeTiaLesson = LingochampMelmeTiaLesson(courseId, lessonId))

  fun appendBusinessEnglishAlixTime(duration: Float, time: Long, session: String?) =
      appendSessionTime(duration, SessionType.BEALIX, Business.Kind.LINGOCHAMP_BUSINESS_ENGLISH_ALIX,
          businessEnglishAlix = LingochampSession.BusinessEnglishAlix(time, session))


  /**
   * Turns any error from the remote read into a total of 0, so loadTotalDuration does not fail on
   * that path.
   */
  private fun fallbackToZero(e: Throwable) = 0L

  fun loadTotalDuration(key: String = SessionKeys.sessionDurationKey()): Single<Long> {
    // -1 marks that no total is stored locally for this key.
    val local = AccountPrefs.instance.getLong2(key, -1)
    return if (local != -1L) {
      // The stored value is emitted on whatever thread subscribes; this path applies no scheduler.
      Single.create { it.onSuccess(local) }
    } else {
      // Without a local total, the value comes from fetchLastSyncTime on the mine plugin,
      // subscribed on the network scheduler.
      AppNavigator.getMinePlugin().fetchLastSyncTime()
          .onErrorReturn(::fallbackToZero)
          .subscribeOn(RxSchedulers.network())
    }
  }
}

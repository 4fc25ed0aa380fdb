/*
 * Receives analytics calls from Flutter and turns them into native data events and local
 * performance records. Session and scorer calls switch on a kind string, map the model's raw ids,
 * type numbers and enum names onto typed payloads through the private lookup helpers, and hand
 * them to DataEventUtils for queueing or upload. uploadEventImmediately asks DataEventUtils to
 * schedule the upload work. The three performance calls share the performanceModel field and must
 * come in order: start stores and inserts the model, each element links a new activity event to
 * the previous one for that performance, and end posts the model and deletes its row. Database
 * work runs on the io scheduler, while every handler replies to Flutter at once without waiting
 * for it.
 */
package com.liulishuo.flutter_center.channel.impl

import com.liulishuo.center.utils.DataEventUtils
import com.liulishuo.core_course.ActivityType
import com.liulishuo.core_course.SessionKind
import com.liulishuo.core_course.SessionType
import com.liulishuo.data_event.Business
import com.liulishuo.data_event.LingochampAudio
import com.liulishuo.data_event.Platform
import com.liulishuo.data_event.Score
import com.liulishuo.data_event.Session
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.model.AudioEventModel
import com.liulishuo.flutter_center.model.ScorerEventModel
import com.liulishuo.flutter_center.model.SessionEventModel
import com.liulishuo.lingochamp.exercise.base.data.cache.PerformanceDatabase
import com.liulishuo.lingochamp.exercise.base.data.cache.model.ActivityEventModel
import com.liulishuo.lingochamp.exercise.base.data.cache.model.PerformanceModel
import com.liulishuo.lingochamp.exercise.base.util.PerformanceUtil
import com.liulishuo.ui.subscriber.ToastErrorObserver
import enums.Lang
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Single
import app.config3.RxSchedulers

/**
 * Each handler takes the MethodChannel.Result first, followed by the call's model when it has one,
 * and ends by calling result.success(null). A failure inside background database work never
 * reaches that reply.
 */
class DataEventBridge(methodChannel: MethodChannel) : FlutterMethodBridge(methodChannel) {

    /**
     * Maps the numeric activity type from Flutter to the enum. A number that fromValue does not
     * recognise yields null there and becomes UNKNOWN_ACTIVITY_TYPE, so a bad value never fails
     * the call.
     */
    private fun getActivityType(value: Int): ActivityType.Enum {
        return ActivityType.Enum.fromValue(value)
                ?: ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE
    }

    /**
     * A null business kind falls back to INVALID. A non-null name goes to valueOf, which throws
     * IllegalArgumentException when no constant has exactly that name.
     */
    private fun getBusinessType(event: SessionEventModel): Business.Kind {
        return Business.Kind.valueOf(event.bussinessKind ?: Business.Kind.INVALID.name)
    }

    /**
     * Linear, case-sensitive search over the constant names. Any string matching none of them is
     * recorded as PRESENTATION rather than failing, unlike getBusinessType.
     */
    private fun getLessonType(kind: String): SessionType.Enum {
        return SessionType.Enum.values().firstOrNull { it.name == kind }
                ?: SessionType.Enum.PRESENTATION
    }

    /**
     * Same lookup as getLessonType but against SessionKind, with LISTENING as the default for
     * unmatched names.
     */
    private fun getLessonKind(kind: String): SessionKind.Enum {
        return SessionKind.Enum.values().firstOrNull { it.name == kind }
                ?: SessionKind.Enum.LISTENING
    }

    companion object {
        const val TAG = "DataEventBridge"

        /**
         * Name of the channel for this bridge.
         */
        const val BRIDGE_NAME = "com.lingochamp/data_event"

        const val METHOD_UPLOAD_SESSION = "uploadSession"
        const val METHOD_UPLOAD_AUDIO_EVENT = "uploadAudioEvent"
        const val METHOD_UPLOAD_SCORER_EVENT = "uploadScorerEvent"
        const val METHOD_UPLOAD_IMMEDIATELY = "uploadEventImmediately"

        /**
         * Performance calls must arrive as start, any number of elements, then end, because the
         * latter two read the performanceModel stored by start.
         */
        const val METHOD_PERFORMANCE_EVENT_START = "performanceEventStart"
        const val METHOD_PERFORMANCE_EVENT_ELEMENT = "performanceEventElement"
        const val METHOD_PERFORMANCE_EVENT_END = "performanceEventEnd"

    }

    /**
     * Set only by performanceEventStart and read by the element and end handlers. Reading it
     * before any start throws UninitializedPropertyAccessException. A later start replaces it, so
     * it tracks one performance at a time.
     */
    lateinit var performanceModel: PerformanceModel


    /**
     * 按 kind 上报 session 事件
     */
    @FlutterFunction(name = "uploadSession")
    fun uploadSession(result: MethodChannel.Result, sessionEvent: SessionEventModel) {
        // Resolved before the switch, so an unknown business kind name throws even for session
        // kinds that no branch matches, and no reply is sent.
        val businessType = getBusinessType(sessionEvent)
        // Each recognised kind builds one payload and enqueues it with its session type; the slot
        // each kind fills is noted per branch.
        when (sessionEvent.kind) {
            "BE" -> {
                val beActivity = Session.LingochampSession.BusinessEnglishActivity(
                        sessionEvent.activityID,
                        getActivityType(sessionEvent.activityType),
                        sessionEvent.milestoneID,
                        sessionEvent.unitID,
                        sessionEvent.lessonID,
                        getLessonType(sessionEvent.sessionType),
                        getLessonKind(sessionEvent.sessionKind)
                )
                // enqueueInsertSession takes the duration, the session type, the business kind and then
                // fourteen payload slots. Each kind fills exactly one slot and leaves the rest
                // null, and the slot must match the payload type. BE uses the seventh slot.
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.BE, businessType, null, null, null, null, null, null, beActivity, null, null, null, null, null, null, null)
            }
            "BE_ALIX" -> {
                // BE_ALIX reuses the BE payload class and the seventh slot; only the session type
                // BEALIX tells the two apart.
                val beActivity = Session.LingochampSession.BusinessEnglishActivity(
                        sessionEvent.activityID,
                        getActivityType(sessionEvent.activityType),
                        sessionEvent.milestoneID,
                        sessionEvent.unitID,
                        sessionEvent.lessonID,
                        getLessonType(sessionEvent.sessionType),
                        getLessonKind(sessionEvent.sessionKind)
                )
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.BEALIX, businessType, null, null, null, null, null, null, beActivity, null, null, null, null, null, null, null)
            }
            "BE_MISTAKE" -> {
                // Mistake sessions carry the same seven fields as BE, but in their own class and
                // in the twelfth slot.
                val beMistake = Session.LingochampSession.BusinessEnglishMistakeActivity(
                        sessionEvent.activityID,
                        getActivityType(sessionEvent.activityType),
                        sessionEvent.milestoneID,
                        sessionEvent.unitID,
                        sessionEvent.lessonID,
                        getLessonType(sessionEvent.sessionType),
                        getLessonKind(sessionEvent.sessionKind)
                )
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.BEMISTAKE, businessType, null, null, null, null, null, null, null, null, null, null, null, beMistake, null, null)
            }
            "BE_MT" -> {
                // BE_MT is enqueued exactly as BE, with SessionType.BE and the seventh slot, so
                // the queued event does not record that it came from BE_MT.
                val beActivity = Session.LingochampSession.BusinessEnglishActivity(
                        sessionEvent.activityID,
                        getActivityType(sessionEvent.activityType),
                        sessionEvent.milestoneID,
                        sessionEvent.unitID,
                        sessionEvent.lessonID,
                        getLessonType(sessionEvent.sessionType),
                        getLessonKind(sessionEvent.sessionKind)
                )
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.BE, businessType, null, null, null, null, null, null, beActivity, null, null, null, null, null, null, null)
            }
            "PC" -> {
                // Premium course payloads take the activity id as a Long, hence toLong(), and use
                // levelID where BE uses milestoneID. PC fills the first slot.
                val pcActivity = Session.LingochampSession.PremiumCourseActivity(
                        sessionEvent.activityID.toLong(),
                        getActivityType(sessionEvent.activityType),
                        sessionEvent.levelID,
                        sessionEvent.unitID,
                        sessionEvent.lessonID,
                        getLessonType(sessionEvent.sessionType),
                        getLessonKind(sessionEvent.sessionKind)
                )
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.PC, businessType, pcActivity, null, null, null, null, null, null, null, null, null, null, null, null, null)
            }
            "PC_LINGO" -> {
                // The builder adds a language field. Lang.Enum.valueOf throws for any lang string
                // that names no constant, so PC_LINGO is the only session kind here with a second
                // way to fail. The inline activity type lookup gives the same result as
                // getActivityType.
                val pcActivity = Session.LingochampSession.PremiumCourseLingoActivity.Builder()
                        .id(sessionEvent.activityID.toLong())
                        .activity_type(
                                ActivityType.Enum.fromValue(sessionEvent.activityType)
                                        ?: ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE
                        )
                        .level_id(sessionEvent.levelID)
                        .unit_id(sessionEvent.unitID)
                        .lesson_id(sessionEvent.lessonID)
                        .lesson_type(getLessonType(sessionEvent.sessionType)).lesson_kind(getLessonKind(sessionEvent.sessionKind))
                        .lang(Lang.Enum.valueOf(sessionEvent.lang))
                        .build()
                // PC_LINGO fills the fourteenth and last slot.
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.PC_LINGO, businessType, null, null, null, null, null, null, null, null, null, null, null, null, null, pcActivity)
            }
            "PC_TRIAL" -> {
                // PC_TRIAL builds the same payload as PC but puts it in the thirteenth slot under
                // SessionType.PC_TRIAL.
                val pcActivity = Session.LingochampSession.PremiumCourseActivity(
                        sessionEvent.activityID.toLong(),
                        getActivityType(sessionEvent.activityType),
                        sessionEvent.levelID,
                        sessionEvent.unitID,
                        sessionEvent.lessonID,
                        getLessonType(sessionEvent.sessionType),
                        getLessonKind(sessionEvent.sessionKind)
                )
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.PC_TRIAL, businessType, null, null, null, null, null, null, null, null, null, null, null, null, pcActivity, null)
            }
            "PC_MISTAKE" -> {
                // PC_MISTAKE fills the eleventh slot.
                val pcMistake = Session.LingochampSession.PremiumCourseMistakeActivity(
                        sessionEvent.activityID.toLong(),
                        getActivityType(sessionEvent.activityType),
                        sessionEvent.levelID,
                        sessionEvent.unitID,
                        sessionEvent.lessonID,
                        getLessonType(sessionEvent.sessionType),
                        getLessonKind(sessionEvent.sessionKind)
                )
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.PCMISTAKE, businessType, null, null, null, null, null, null, null, null, null, null, pcMistake, null, null, null)
            }
            "LT" -> {
                // A level test records only the activity id, activity type and level id, and fills
                // the fifth slot.
                val levelTest = Session.LingochampSession.LevelTestActivity(
                        sessionEvent.activityID.toLong(),
                        getActivityType(sessionEvent.activityType),
                        sessionEvent.levelID
                )
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.LT, businessType, null, null, null, null, levelTest, null, null, null, null, null, null, null, null, null)
            }
            "PT" -> {
                // PT passes a fixed string as its first field, keeps the activity id without
                // conversion, and fills the fourth slot.
                val pt = Session.LingochampSession.LingochampPT("", sessionEvent.activityID, getActivityType(sessionEvent.activityType))
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.PT, businessType, null, null, null, pt, null, null, null, null, null, null, null, null, null, null)
            }
            "CHALLENGE" -> {
                // CHALLENGE and PRACTICE build the same lesson payload from courseID and lessonID
                // and both use the third slot; only the session type differs.
                val course = Session.LingochampSession.LingochampMelmeTiaLesson(
                        sessionEvent.courseID,
                        sessionEvent.lessonID
                )
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.CHALLENGE, businessType, null, null, course, null, null, null, null, null, null, null, null, null, null, null)
            }
            "ALIX" -> {
                // ALIX keeps only the lesson id, converted to Long, in the sixth slot.
                val alixCourse = Session.LingochampSession.LingochampAlix(sessionEvent.lessonID.toLong())
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.ALIX, businessType, null, null, null, null, null, alixCourse, null, null, null, null, null, null, null, null)
            }
            "PRACTICE" -> {
                val practiceCourse = Session.LingochampSession.LingochampMelmeTiaLesson(
                        sessionEvent.courseID,
                        sessionEvent.lessonID
                )
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.PRACTICE, businessType, null, null, practiceCourse, null, null, null, null, null, null, null, null, null, null, null)
            }
            "VIDEO" -> {
                // VIDEO uses the separate videoCourseID and the second slot.
                val videoCourse = Session.LingochampSession.LingochampVideoCourse(sessionEvent.videoCourseID)
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.VIDEO, businessType, null, videoCourse, null, null, null, null, null, null, null, null, null, null, null, null)
            }
            "LIBRA" -> {
                // LIBRA sets only lesson_id through the builder and fills the tenth slot.
                val libra = Session.LingochampSession.Libra.Builder()
                        .lesson_id(sessionEvent.lessonID.toLong())
                        .build()
                DataEventUtils.enqueueInsertSession(sessionEvent.duration.toFloat(), Session.LingochampSession.SessionType.LIBRA, businessType, null, null, null, null, null, null, null, null, null, libra, null, null, null, null)
            }
            else -> Session.LingochampSession.SessionType.INVALID
        }
        // Reached for every kind, including ones no branch matches, which enqueue nothing. Flutter
        // gets the same null success either way, so it cannot tell whether an event was queued.
        result.success(null)
    }

    /**
     * 音频事件：仅回复 Flutter 端
     */
    @FlutterFunction(name = "uploadAudioEvent")
    fun uploadAudioEvent(result: MethodChannel.Result, audioEvent: AudioEventModel) {
        // Replying with null completes the Dart-side invokeMethod future; nothing is recorded for
        // audio events.
        result.success(null)
    }

    /**
     * 评分上传
     */
    @FlutterFunction(name = "uploadScorerEvent")
    fun uploadScorerEvent(result: MethodChannel.Result, scorerEvent: ScorerEventModel) {
        // Built once before the switch and shared by whichever branch runs. For a floating-point
        // score, toInt() drops the fraction, so 87.9 is sent as 87 on the 100-point scale.
        val score = Score.Builder()
                .kind(Score.Kind.SCALE_100)
                .score(scorerEvent.score.toInt())
                .build()
        // Only eight kinds upload audio. Kinds that uploadSession accepts, such as BE_ALIX, BE_MT,
        // PC_TRIAL, PT, ALIX, VIDEO and LIBRA, fall to the else branch and upload nothing.
        when (scorerEvent.kind) {
            "BE" -> {
                // Every branch fills the audio descriptor with the same ten arguments in the same
                // order, differing only in the Kind. The platform is always ANDROID and the
                // language string is passed unchanged.
                val lingochampAudio = LingochampAudio(
                        LingochampAudio.Kind.BE,
                        scorerEvent.activityID,
                        scorerEvent.audioID,
                        scorerEvent.courseID,
                        scorerEvent.lessonID,
                        scorerEvent.levelID,
                        scorerEvent.unitID,
                        getActivityType(scorerEvent.activityType),
                        Platform.Kind.ANDROID,
                        scorerEvent.lang
                )
                // The third argument is null in every branch; the audio URL goes in the fourth.
                DataEventUtils.uploadUserAudio(
                        scorerEvent.spokenText,
                        scorerEvent.duration.toFloat(),
                        null,
                        scorerEvent.audioURL,
                        score,
                        lingochampAudio
                )
            }
            "BE_MISTAKE" -> {
                val lingochampAudio = LingochampAudio(
                        LingochampAudio.Kind.BEMISTAKE,
                        scorerEvent.activityID,
                        scorerEvent.audioID,
                        scorerEvent.courseID,
                        scorerEvent.lessonID,
                        scorerEvent.levelID,
                        scorerEvent.unitID,
                        getActivityType(scorerEvent.activityType),
                        Platform.Kind.ANDROID,
                        scorerEvent.lang
                )
                DataEventUtils.uploadUserAudio(
                        scorerEvent.spokenText,
                        scorerEvent.duration.toFloat(),
                        null,
                        scorerEvent.audioURL,
                        score,
                        lingochampAudio
                )
            }
            "PC" -> {
                val lingochampAudio = LingochampAudio(
                        LingochampAudio.Kind.PC,
                        scorerEvent.activityID,
                        scorerEvent.audioID,
                        scorerEvent.courseID,
                        scorerEvent.lessonID,
                        scorerEvent.levelID,
                        scorerEvent.unitID,
                        getActivityType(scorerEvent.activityType),
                        Platform.Kind.ANDROID,
                        scorerEvent.lang
                )
                DataEventUtils.uploadUserAudio(
                        scorerEvent.spokenText,
                        scorerEvent.duration.toFloat(),
                        null,
                        scorerEvent.audioURL,
                        score,
                        lingochampAudio
                )
            }
            "PC_LINGO" -> {
                val lingochampAudio = LingochampAudio(
                        LingochampAudio.Kind.PC_LINGO,
                        scorerEvent.activityID,
                        scorerEvent.audioID,
                        scorerEvent.courseID,
                        scorerEvent.lessonID,
                        scorerEvent.levelID,
                        scorerEvent.unitID,
                        getActivityType(scorerEvent.activityType),
                        Platform.Kind.ANDROID,
                        scorerEvent.lang
                )
                DataEventUtils.uploadUserAudio(
                        scorerEvent.spokenText,
                        scorerEvent.duration.toFloat(),
                        null,
                        scorerEvent.audioURL,
                        score,
                        lingochampAudio
                )
            }
            "PC_MISTAKE" -> {
                val lingochampAudio = LingochampAudio(
                        LingochampAudio.Kind.PCMISTAKE,
                        scorerEvent.activityID,
                        scorerEvent.audioID,
                        scorerEvent.courseID,
                        scorerEvent.lessonID,
                        scorerEvent.levelID,
                        scorerEvent.unitID,
                        getActivityType(scorerEvent.activityType),
                        Platform.Kind.ANDROID,
                        scorerEvent.lang
                )
                DataEventUtils.uploadUserAudio(
                        scorerEvent.spokenText,
                        scorerEvent.duration.toFloat(),
                        null,
                        scorerEvent.audioURL,
                        score,
                        lingochampAudio
                )
            }
            "LT" -> {
                // LT is tagged with Kind.PC, so level test audio is recorded under the premium
                // course kind.
                val lingochampAudio = LingochampAudio(
                        LingochampAudio.Kind.PC,
                        scorerEvent.activityID,
                        scorerEvent.audioID,
                        scorerEvent.courseID,
                        scorerEvent.lessonID,
                        scorerEvent.levelID,
                        scorerEvent.unitID,
                        getActivityType(scorerEvent.activityType),
                        Platform.Kind.ANDROID,
                        scorerEvent.lang
                )
                // LT, CHALLENGE and PRACTICE pass null for the audio URL, so only the BE,
                // BE_MISTAKE, PC, PC_LINGO and PC_MISTAKE uploads include audioURL.
                DataEventUtils.uploadUserAudio(
                        scorerEvent.spokenText,
                        scorerEvent.duration.toFloat(),
                        null,
                        null,
                        score,
                        lingochampAudio
                )
            }
            "CHALLENGE" -> {
                val lingochampAudio = LingochampAudio(
                        LingochampAudio.Kind.CHALLENGE,
                        scorerEvent.activityID,
                        scorerEvent.audioID,
                        scorerEvent.courseID,
                        scorerEvent.lessonID,
                        scorerEvent.levelID,
                        scorerEvent.unitID,
                        getActivityType(scorerEvent.activityType),
                        Platform.Kind.ANDROID,
                        scorerEvent.lang
                )
                DataEventUtils.uploadUserAudio(
                        scorerEvent.spokenText,
                        scorerEvent.duration.toFloat(),
                        null,
                        null,
                        score,
                        lingochampAudio
                )
            }
            "PRACTICE" -> {
                val lingochampAudio = LingochampAudio(
                        LingochampAudio.Kind.PRACTICE,
                        scorerEvent.activityID,
                        scorerEvent.audioID,
                        scorerEvent.courseID,
                        scorerEvent.lessonID,
                        scorerEvent.levelID,
                        scorerEvent.unitID,
                        getActivityType(scorerEvent.activityType),
                        Platform.Kind.ANDROID,
                        scorerEvent.lang
                )
                DataEventUtils.uploadUserAudio(
                        scorerEvent.spokenText,
                        scorerEvent.duration.toFloat(),
                        null,
                        null,
                        score,
                        lingochampAudio
                )
            }
            else -> Session.LingochampSession.SessionType.INVALID
        }
        // Sent after the upload call returns, whichever kind matched.
        result.success(null)
    }

    /**
     * 立即上传事件
     */
    @FlutterFunction(name = "uploadEventImmediately")
    fun uploadEventImmediately(result: MethodChannel.Result) {
        // Only asks DataEventUtils to schedule upload work; the reply does not wait for that work
        // to run or succeed.
        DataEventUtils.enqueueUploadWork()
        result.success(null)
    }


    @FlutterFunction(name = "performanceEventStart")
    fun performanceEventStart(result: MethodChannel.Result, model: PerformanceModel) {
        // Stored on the calling thread before the insert is scheduled, so an element or end call
        // that arrives next already sees this performance.
        this.performanceModel = model
        // The insert runs on the io scheduler and reports through ToastErrorObserver. The reply
        // below is sent without waiting, so Flutter cannot learn whether the row was written.
        Single.create<Boolean> {
            PerformanceDatabase.getOrCreate().performanceDao.insert(performanceModel)
            it.onSuccess(true)
        }.subscribeOn(RxSchedulers.io())
                .subscribe(object : ToastErrorObserver<Boolean>(false) {})
        result.success(null)
    }


    @FlutterFunction(name = "performanceEventElement")
    fun performanceEventElement(result: MethodChannel.Result, event: ActivityEventModel) {
        Single.create<Boolean> {
            // Locks the bridge so that reading the latest event and inserting the new one happen
            // as one step across element calls. Without the lock, two events processed at once
            // could read the same latest row and both get the same preId, forking the chain.
            synchronized(this@DataEventBridge) {
                // 链接到同一 performance 的上一条事件
                val db = PerformanceDatabase.getOrCreate().activityEventDao.findLatest(performanceModel.performanceId)
                // For the first event of a performance, findLatest returns null and preId keeps
                // whatever value the event arrived with. Otherwise, if the latest stored event has
                // id 5, the new event gets preId 5.
                if (db != null) {
                    event.preId = db.id
                }
                PerformanceDatabase.getOrCreate().activityEventDao.insert(event)
            }
            it.onSuccess(true)
        }.subscribeOn(RxSchedulers.io())
                .subscribe(object : ToastErrorObserver<Boolean>(false) {})
        // Sent before the background link and insert have run.
        result.success(null)
    }

    @FlutterFunction(name = "performanceEventEnd")
    fun performanceEventEnd(result: MethodChannel.Result) {
        // Captured before posting so the delete below targets the performance that ended, even if
        // a new start replaces the field before the callback runs.
        val endedModel = performanceModel
        // The lambda is the only place the performance row is deleted, so the row stays stored
        // until PerformanceUtil invokes it. Activity event rows are not touched here.
        PerformanceUtil.postPerformanceEvent(endedModel, {
            Single.create<Boolean> {
                PerformanceDatabase.getOrCreate().performanceDao.delete(endedModel.performanceId)
                it.onSuccess(true)
            }.subscribeOn(RxSchedulers.io())
                    .subscribe(object : ToastErrorObserver<Boolean>(false) {})
        }, null)
        // Replies at once; posting and deletion complete, or fail, after Flutter has moved on.
        result.success(null)
    }
}

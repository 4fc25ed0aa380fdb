/*
 * Records learning data events and sends them to the server. Session events are built by
 * SessionBuilder, encoded with their ADAPTERs and stored in a local database on the disk executor.
 * Later, a uniquely named WorkManager job or a direct worker call uploads them. User audio takes a
 * separate path on the network executor: its metadata is posted at once as a DataEventGlobal. The
 * recording is then wrapped with its fingerprint, written to a file and pushed to object storage
 * under the key paired with the URL in that metadata. The background steps catch and log
 * exceptions instead of rethrowing them.
 */
package com.liulishuo.center.utils

import android.annotation.SuppressLint
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.liulishuo.brick.util.DateTimeHelper
import com.liulishuo.brick.util.FileUtils
import com.liulishuo.center.api.DataEventApi
import com.liulishuo.center.background.workers.UploadSessionWorker
import com.liulishuo.center.dataevent.DataEventModel
import com.liulishuo.center.db.DirtyBodyDatabase
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.data_event.AppId
import com.liulishuo.data_event.Business
import com.liulishuo.data_event.DataEventGlobal
import com.liulishuo.data_event.LingochampAudio
import com.liulishuo.data_event.PackedUserAudioMeta
import com.liulishuo.data_event.RecordTime
import com.liulishuo.data_event.Score
import com.liulishuo.data_event.Session
import com.liulishuo.data_event.UserAudio
import com.liulishuo.data_event.UserAudioMeta
import com.liulishuo.model.common.DateEventResponseModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.sdk.config.ServerUrls
import com.liulishuo.ui.subscriber.ToastErrorObserver
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.scheduling.ThreadPools
import dataevent.FingerprintUtils
import dataevent.SessionBuilder
import device.DeviceInfo
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.util.TimeZone
import java.util.UUID
import logging.AppLogger
import network.ApiFactory
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString.Companion.toByteString
import app.oss.OssHelper
import app.storage2.StoragePaths
import app.util2.FormatUtils

object DataEventUtils {

  /**
   * Client for the main host using the RxJava2 execution type, built lazily on first access;
   * uploadUserAudioNow posts through it.
   */
  val deApi: DataEventApi by lazy {
    ApiFactory.client().buildService(DataEventApi::class.java , ServerUrls.mainHostUrl(), ApiExecutionType.RxJava2 , true)
  }

  /**
   * The same service built with the CommonType execution type, also created lazily on first
   * access.
   */
  val deSyncApi: DataEventApi by lazy {
    ApiFactory.client().buildService(DataEventApi::class.java, ServerUrls.mainHostUrl(), ApiExecutionType.CommonType, true)
  }

  /**
   * Calls the worker's upload directly instead of going through WorkManager; exceptions are
   * logged, not rethrown to the caller.
   */
  private fun directUpload() {
      try {
        UploadSessionWorker.uploadDirect()
      } catch (e: Exception) {
        AppLogger.error(javaClass, e, "start directUpload error: " + e.message)
      }
  }

  /**
   * Returns at once, and the session is built and stored on the disk executor. Each optional
   * argument defaults to null and is passed on, in the same order, to insertSessionsNow.
   */
  fun enqueueInsertSession(speed: Float, sessionType: Session.LingochampSession.SessionType, business: Business.Kind,
            premiumCourseActivity: Session.LingochampSession.PremiumCourseActivity? = null,
            lingochampVideoCourse: Session.LingochampSession.LingochampVideoCourse? = null,
            lingochampMelmeTiaLesson: Session.LingochampSession.LingochampMelmeTiaLesson? = null,
            lingochampPT: Session.LingochampSession.LingochampPT? = null,
            levelTestActivity: Session.LingochampSession.LevelTestActivity? = null,
            lingochampAlix: Session.LingochampSession.LingochampAlix? = null,
            businessEnglishActivity: Session.LingochampSession.BusinessEnglishActivity? = null,
            businessEnglishAlix: Session.LingochampSession.BusinessEnglishAlix? = null,
            businessEnglishMt: Session.LingochampSession.BusinessEnglishMT? = null,
            libra: Session.LingochampSession.Libra? = null,
            mistakeActivity: Session.LingochampSession.PremiumCourseMistakeActivity? = null,
            businessEnglishMistakeActivity: Session.LingochampSession.BusinessEnglishMistakeActivity? = null,
            trainBasicResult: Session.LingochampSession.PremiumCourseActivity? = null,
            codingResult: Session.LingochampSession.PremiumCourseLingoActivity? = null) {

    AppLogger.debug("DataEventUtils", "insert session begin")
      ThreadPools.diskExecutor().execute("upload session") {
        insertSessionsNow(
          speed, sessionType, business, premiumCourseActivity, lingochampVideoCourse, lingochampMelmeTiaLesson, lingochampPT,
          levelTestActivity, lingochampAlix, businessEnglishActivity, businessEnglishAlix, businessEnglishMt, libra,
          mistakeActivity, businessEnglishMistakeActivity, trainBasicResult, codingResult
        )
      }
  }


  @SuppressLint("CheckResult")
  @Suppress("unused")
  fun uploadUserAudio(contentId: String?, audioQuality: Float?, scorerOutput: String?,
                      audioFile: String?, analyzeResult: Score?, remoteAudio: LingochampAudio?) {
    // uploadUserAudioNow takes its parameters in a different order from this method, so keep the
    // positional arguments matched by name when editing.
    ThreadPools.networkExecutor().execute("upload user audio") { uploadUserAudioNow(contentId, analyzeResult, audioQuality, remoteAudio, audioFile, scorerOutput) }
  }

  private fun uploadUserAudioNow(contentId: String?, analyzeResult: Score?, audioQuality: Float?,
                                 remoteAudio: LingochampAudio?, audioFile: String?, scorerOutput: String?) {
    try {
      AppLogger.debug(javaClass, "start uploadUserAudio thread: ${Thread.currentThread().name}")
      // The bytes of a random UUID feed FingerprintUtils.generate. The result, as a Long,
      // identifies this recording in both the metadata event and the stored audio payload.
      val uuid = UUID.randomUUID().toString()
      val fingerPrint = FingerprintUtils.generate(uuid.toByteArray()).toLong()
      // buildAnalysisPath, built from the login name and fingerprint, yields a URL that goes into
      // the metadata and a storage key used for the file upload.
      val (audioUrl, audioOssKey) = OssHelper.buildAnalysisPath(UserHelper.getLoginName(), fingerPrint)

      // The login name is parsed with toLong(), so a non-numeric name throws and is caught by the
      // outer handler. The record time multiplies the millisecond clock by 1000, so 1500 ms
      // becomes 1,500,000, which is microseconds.
      val userAudio = UserAudioMeta(
        fingerPrint, AppId.Kind.LINGOCHAMP, Business.Kind.AUDIO_COURSE,
        UserHelper.getLoginName().toLong(),
        DeviceInfo.deviceId(), DeviceInfo.deviceModel(), DeviceInfo.osVersion(),
        contentId, analyzeResult,
        RecordTime(
          DateTimeHelper.rawOffsetHours(),
          DateTimeHelper.currentTimeMillis() * 1000,
          TimeZone.getDefault().id,
          FormatUtils.getRawOffsetSeconds()
        ),
        null, null, null, null, null, null, null, null, null,
        audioUrl, audioQuality, UserHelper.getUser().neoId,
        null, null, null, null,
        remoteAudio
      )

      // The metadata is sent as a one-element packed list.
      val packedUserAudio = PackedUserAudioMeta(listOf(userAudio))

      // The packed message is encoded to bytes and carried as the payload of a RECORD_AUDIO global
      // event.
      val bytes = PackedUserAudioMeta.ADAPTER.encode(packedUserAudio)
      val dataEvent = DataEventGlobal(
        DataEventGlobal.Kind.RECORD_AUDIO,
        bytes.toByteString(0, bytes.size),
        0,
        ""
      )

      // Encodes the event straight into the request sink as application/octet-stream when the body
      // is written.
      val requestBody = object : RequestBody() {
        override fun contentType() = MediaType.parse("application/octet-stream")

        override fun writeTo(sink: BufferedSink) {
          DataEventGlobal.ADAPTER.encode(sink, dataEvent)
        }
      }

      // The metadata post does not wait for the audio upload below, and neither result affects the
      // other.
      deApi.postDataEventRx(requestBody)
        .observeOn(RxSchedulers.defaultScheduler())
        .subscribeWith(object : ToastErrorObserver<DateEventResponseModel>(false) {
          override fun onSuccess(t: DateEventResponseModel) {
            super.onSuccess(t)
            AppLogger.debug(DataEventUtils.javaClass, "upload uploadUserAudio success, fingerPrint:$fingerPrint uid:${t.uid}")
          }
        })

      // Without a local audio file, only the metadata is sent.
      if (audioFile.isNullOrEmpty()) return

      // The Single has no subscribeOn, so the file work runs on this network-executor thread
      // during subscribe, and only the result is observed on the default scheduler.
      createUploadAudioSingle(audioFile!!, audioOssKey, fingerPrint, scorerOutput.orEmpty())
        .observeOn(RxSchedulers.defaultScheduler())
        .subscribe(object : ToastErrorObserver<Boolean>(false) {
          override fun onSuccess(t: Boolean) {
            super.onSuccess(t)
            AppLogger.debug(DataEventUtils, "upload audio to s3 success $audioUrl")
          }
        })

    } catch (t: Throwable) {
      AppLogger.error(javaClass, t, "upload userAudio error ")
    }
  }


  /**
   * Emits true only after the storage upload succeeds. Read, write and upload failures go to
   * onError, and an unsuccessful response uses its body string as the message.
   */
  private fun createUploadAudioSingle(opusFilePath: String, ossKey: String, fingerPrint: Long, scorerOutput: String
  ): Single<Boolean> {
    return Single.create<Boolean> { emitter ->
        try {
          // The payload file takes the storage key as its name inside the data-collect directory.
          val pbFile = File(StoragePaths.dataCollectDirPath, ossKey)
          val audioBytes = FileUtils.readBytes(opusFilePath)

          // Wraps the raw opus bytes with the fingerprint and scorer output so the stored object
          // can be matched to its metadata event.
          val payload = UserAudio(fingerPrint, audioBytes.toByteString(0, audioBytes.size), UserAudio.ContentType.OPUS, scorerOutput)
          FileOutputStream(pbFile).use { outputStream ->
            UserAudio.ADAPTER.encode(outputStream, payload)
          }
          // The source opus file is deleted as soon as the payload file is written, before the
          // upload is attempted.
          FileUtils.delete(opusFilePath)

          val resp = OssHelper.upload(pbFile.absolutePath, ossKey, "analysis")
          // The payload file is removed only on success; a failed upload leaves it in the
          // directory.
          if (resp.isSuccessful) {
            pbFile.delete()
            emitter.onSuccess(true)
          } else {
            emitter.onError(Exception(resp.bodyString))
          }
        } catch (e: Exception) {
          emitter.onError(e)
        }
    }
  }

  /**
   * Does its work on the calling thread; enqueueInsertSession wraps it for the disk executor.
   */
  fun insertSessionsNow(speed: Float, sessionType: Session.LingochampSession.SessionType, business: Business.Kind,
                                premiumCourseActivity: Session.LingochampSession.PremiumCourseActivity? = null,
                                lingochampVideoCourse: Session.LingochampSession.LingochampVideoCourse? = null,
                                lingochampMelmeTiaLesson: Session.LingochampSession.LingochampMelmeTiaLesson? = null,
                                lingochampPT: Session.LingochampSession.LingochampPT? = null,
                                levelTestActivity: Session.LingochampSession.LevelTestActivity? = null,
                                lingochampAlix: Session.LingochampSession.LingochampAlix? = null,
                                businessEnglishActivity: Session.LingochampSession.BusinessEnglishActivity? = null,
                                businessEnglishAlix: Session.LingochampSession.BusinessEnglishAlix? = null,
                                businessEnglishMt: Session.LingochampSession.BusinessEnglishMT? = null,
                                libra: Session.LingochampSession.Libra? = null,
                                mistakeActivity: Session.LingochampSession.PremiumCourseMistakeActivity? = null,
                                businessEnglishMistakeActivity: Session.LingochampSession.BusinessEnglishMistakeActivity? = null,
                                trainBasicResult: Session.LingochampSession.PremiumCourseActivity? = null,
                                codingResult: Session.LingochampSession.PremiumCourseLingoActivity? = null) {
    try {

      // SessionBuilder may return several sessions, and each becomes its own row typed SESSION
      // that holds the encoded bytes. If an exception occurs, the remaining sessions are skipped,
      // and inserts made before it are not undone here.
      val sessions = SessionBuilder.build(speed, sessionType, business, premiumCourseActivity,
        lingochampVideoCourse, lingochampMelmeTiaLesson, lingochampPT, levelTestActivity, lingochampAlix,
        businessEnglishActivity, businessEnglishAlix, businessEnglishMt, libra, mistakeActivity, businessEnglishMistakeActivity,
        trainBasicResult, codingResult)

      // openDatabase() is called once for each session.
      sessions.forEach { session ->
        DirtyBodyDatabase.openDatabase().dataEventDao()
          .insert(DataEventModel(type = DataEventGlobal.Kind.SESSION.value,
            data = Session.ADAPTER.encode(session)))
      }

      AppLogger.debug("DataEventUtils", "insert session success")
    } catch (e: Exception) {
      AppLogger.error("DataEventUtils", e, "insert session failed")
    }
  }

  /**
   * Does nothing when logged out. It shares its unique name with enqueueUploadSession and uses
   * KEEP, so while a job under that name is pending or running, a new request from either method
   * is dropped.
   */
  fun enqueueUploadWork() {
    if (UserHelper.isLoggedIn()) {
      val workId = UploadSessionWorker.createRealtimeWorkRequest()
      WorkManager.getInstance(AppContext.getContext()).enqueueUniqueWork("UploadSessionWorker", ExistingWorkPolicy.KEEP, workId)
    }
  }

  fun enqueueUploadSession() {
    if (UserHelper.isLoggedIn()) {
      // Same as enqueueUploadWork but uses the offline request; because the name is shared, only
      // one of the two kinds is queued at a time.
      val workId = UploadSessionWorker.createOfflineWorkRequest()
      WorkManager.getInstance(AppContext.getContext()).enqueueUniqueWork("UploadSessionWorker", ExistingWorkPolicy.KEEP, workId)
    }
  }

  /**
   * Runs directUpload on the network executor and returns at once.
   */
  fun directUploadAsync() {
    ThreadPools.networkExecutor().execute("directUpload") { directUpload() }
  }

}

/*
 * Uploads a recorded video and its subtitle (vtt) file to object storage as a background
 * WorkManager job, then submits a course report that carries their URLs. A caller passes the
 * report model to persistUploadInfo, which inserts it into the local database and then calls
 * startUpload; startUpload resets the attempt counter, emits 0% UPLOADING and enqueues a worker
 * whose input holds the report id. Each doWork run keeps the model in step with its database row,
 * skips any file whose URL is already stored, and pushes progress to a per-report BehaviorSubject
 * the UI can observe. A failing stage returns retry until the in-memory attempt count reaches the
 * limit; then FAILED is emitted and status becomes 1.
 */
package com.liulishuo.lingochamp.videocourse

import app.config3.RxSchedulers
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import config.AppConfig
import app.appcontext.AppContext
import com.liulishuo.lingochamp.videocourse.db.VideoCourseDB
import com.liulishuo.lingochamp.videocourse.utils.VideoShareUtil
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.ReportType
import com.liulishuo.report.VideoCourseReportModel
import com.liulishuo.sdk.utils.FileType
import app.content.CourseIdHolder
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import app.oss.OssHelper
import app.oss.ProgressCallback
import navigation.AppNavigator
import app.analytics.UmsManager
import app.report.UploadCallback

class UploadVideoWork(
  context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {

  /**
   * Set at the start of each doWork run and used for the duration sent to analytics, so the
   * duration covers only the current attempt.
   */
  private var startTime: Long = 0L
  private var reportModel: VideoCourseReportModel

  /**
   * Reads the row synchronously while the worker is constructed; if no row matches the id, a fresh
   * model is used in its place.
   */
  init {
    val workId = inputData.getLong("key_upload_work_id", 0L)
    val dbModel = VideoCourseDB.getDatabase().workUploadDao().getById(workId)
    reportModel = dbModel ?: VideoCourseReportModel()
  }

  companion object {

    /**
     * Attempt limit checked against a counter that doWork increments first. In release the first
     * attempt sees 1 < 4 and may retry, while the fourth sees 4 < 4 false and fails, so four
     * attempts run in total; debug allows one.
     */
    private val maxUploads = if (AppConfig.isDebugMode()) 1 else 4

    /**
     * Subjects are keyed by report id and are never removed in this code, so the last state stays
     * available to new subscribers for the life of the process.
     */
    private val uploadSubjects = ConcurrentHashMap<Long, Subject<UploadState>>()

    /**
     * A plain map guarded by the companion's lock; it lives only in memory, so counts start again
     * from zero after the process restarts.
     */
    private val retryCounts = hashMapOf<Long, Int>()

    @Synchronized
    fun getRetryCount(reportId: Long): Int {
      return retryCounts[reportId] ?: 0
    }

    @Synchronized
    fun incrementRetryCount(reportId: Long) {
      // The lock is reentrant, so calling the synchronized getter from here does not block.
      retryCounts[reportId] = getRetryCount(reportId) + 1
    }

    @Synchronized
    private fun resetRetryCount(reportId: Long) {
      retryCounts[reportId] = 0
    }

    fun getSubject(reportId: Long): Subject<UploadState> {
      // Created lazily by whichever caller asks first; a BehaviorSubject replays its latest state,
      // so an observer that subscribes later still sees the current progress.
      return uploadSubjects.getOrPut(reportId) { BehaviorSubject.create<UploadState>() }
    }

    /**
     * 将未完成的上传任务重置为失败
     */
    @SuppressLint("CheckResult")
    fun recoverPendingUploads() {
      // Loads every stored report on a background thread and emits FAILED to each report's subject
      // on the main thread; the database status is not changed here, and a load error is silently
      // ignored.
      Single.create<List<VideoCourseReportModel>> { emitter ->
        val courseList = AppNavigator.getVideoCoursePlugin().getVideoReports()
        courseList?.let {
          emitter.onSuccess(it)
        } ?: emitter.tryOnError(IllegalStateException("not find the course"))
      }
        .subscribeOn(RxSchedulers.background()) // 异步操作
        .observeOn(RxSchedulers.main()) // Observer 所在线程
        .subscribe { list, error ->
          if (error == null) {
            list.forEach { course ->
              // 设置正在上传的任务为失败
              UploadVideoWork.getSubject(course.id).onNext(UploadState(UploadState.State.FAILED))
            }
          }
        }
    }

    @SuppressLint("CheckResult")
    fun persistUploadInfo(uploadInfoModel: VideoCourseReportModel) {
      // Creates the subject before the insert so observers can subscribe at once.
      getSubject(uploadInfoModel.id)
      Completable.create {
        VideoCourseDB.getDatabase().workUploadDao().insert(uploadInfoModel)
        it.onComplete()
      }
        .subscribeOn(RxSchedulers.background())
        .subscribe {
          // Runs only after the insert completes, so the worker's init block finds the row.
          startUpload(uploadInfoModel.id)
        }
    }

    fun startUpload(reportId: Long) {
      // Resetting here gives a manual restart a full set of attempts.
      resetRetryCount(reportId)
      getSubject(reportId).onNext(
        UploadState(
          UploadState.State.UPLOADING,
          0
        )
      )
      // The id travels in the input data under the key the init block reads.
      WorkManager.getInstance(AppContext.getContext())
        .enqueue(
          OneTimeWorkRequest.Builder(UploadVideoWork::class.java)
            .addTag(reportId.toString())
            .setInputData(
              Data.Builder()
                .putLong("key_upload_work_id", reportId)
                .build()
            ).build()
        )
    }
  }

  private fun canRetry(): Boolean {
    return getRetryCount(reportModel.id) < maxUploads
  }

  /**
   * Re-reads the row before applying the change so fields written elsewhere are not overwritten by
   * the cached copy; if the row is gone, the cached model is updated and written instead. The
   * result becomes the new cache.
   */
  private fun updateReportModel(action: VideoCourseReportModel.() -> Unit) {
    // 一定强制从数据库读取
    val dbReportModel = VideoCourseDB.getDatabase().workUploadDao().getById(reportModel.id)
    var realReportModel: VideoCourseReportModel = dbReportModel ?: reportModel
    realReportModel.action()
    VideoCourseDB.getDatabase().workUploadDao().update(realReportModel)
    reportModel = realReportModel
  }

  /**
   * Result codes used below: "2" for a failed video upload, "3" for a failed vtt upload, "4" for
   * the report or share stage.
   */
  private fun retryOrFail(result: String): Result {
    return if (canRetry()) {
      Result.retry()
    } else {
      reportFailure(result)
      Result.failure()
    }
  }

  /**
   * Runs only once attempts are exhausted; status 1 marks the row as failed, next to status 2 set
   * while uploading.
   */
  private fun reportFailure(result: String) {
    getSubject(reportModel.id).onNext(
      UploadState(
        UploadState.State.FAILED,
        0
      )
    )
    updateReportModel {
      status = 1
    }
    UmsManager.recordAction(
      "publish_result",
      mutableMapOf(
        "duration" to (SystemClock.elapsedRealtime() - startTime).toString(),
        "result" to result,
        "course_id" to reportModel.courseId
      ),
      "videowork_upload",
      "lingovideo"
    )
  }

  private fun reportSuccess() {
    UmsManager.recordAction(
      "publish_result",
      mutableMapOf(
        "duration" to (SystemClock.elapsedRealtime() - startTime).toString(),
        "result" to "0",
        "course_id" to reportModel.courseId
      ),
      "videowork_upload",
      "lingovideo"
    )
  }

  /**
   * Only "0" sends an event here; failure events are sent by reportFailure when no attempts
   * remain.
   */
  private fun reportResultCode(result: String) {
    if (result == "0") {
      reportSuccess()
    }
  }

  /**
   * Starts the upload on the main looper and suspends the worker until the callback supplies its
   * boolean.
   */
  private suspend fun uploadReport(model: CourseReportModel) = suspendCoroutine<Boolean> { cont ->
    Handler(Looper.getMainLooper()).post {
      AppNavigator.getHomePlugin().upload(model, object : UploadCallback {
        override fun onResult(success: Boolean) {
          cont.resume(success)
        }
      })
    }
  }

  override suspend fun doWork(): Result {
    // Counted before any work, so canRetry sees the current attempt.
    incrementRetryCount(reportModel.id)
    startTime = SystemClock.elapsedRealtime()
    updateReportModel {
      status = 2 // 上传中
    }

    //region MP4 SECTION

    // ✨Upload file only when it didn't upload before
    if (reportModel.videoUrl.isEmpty()) {
      VideoCourseLogger.verbose(
        "UploadVideoWork",
        "Upload video start"
      )
      // upload video
      val videoFileName = OssHelper
        .generateFileName(
          FileType.MP4
        )
      val uploadMp4Response = OssHelper
        .upload(
          reportModel.videoPath, videoFileName,
          "video_work",
          object : ProgressCallback {
            override fun onProgress(uploadProgress: Int) {
              VideoCourseLogger.verbose(
                "UploadVideoWork",
                "Upload video progress changed $uploadProgress"
              )
              // Progress is capped at 98, leaving 99 for the report stage and 100 for success; for
              // example, 100 from the storage client is shown as 98.
              getSubject(reportModel.id).onNext(
                UploadState(
                  UploadState.State.UPLOADING,
                  if (uploadProgress >= 98) 98 else uploadProgress
                )
              )
            }
          })
      if (!uploadMp4Response.isSuccessful) {
        // report to ums
        UmsManager.recordAction(
          "upload_videowork",
          mutableMapOf(
            "failed" to uploadMp4Response.bodyString
          )
        )
        VideoCourseLogger.debug(
          "UploadVideoWork",
          "Upload video file failed.path =" + reportModel.videoPath
						+ " msg:" + uploadMp4Response.bodyString
        )
        reportResultCode("2")
        return retryOrFail("2")
      }
      val videoUrl = OssHelper
        .buildUrl(videoFileName, "video_work")
      // The URL is stored immediately, so a later retry skips this upload even if the vtt or
      // report stage fails.
      updateReportModel {
        this.videoUrl = videoUrl
      }
      VideoCourseLogger.verbose(
        "UploadVideoWork",
        "Upload video file success. Video file path is $videoUrl"
      )
    }

    //endregion

    //region VTT SECTION

    if (reportModel.vttUrl.isEmpty()) {
      // upload vtt
      val vttFileName = OssHelper
        .generateFileName(
          FileType.VTT
        )
      val uploadVttResponse = OssHelper
        .upload(
          reportModel.vttPath, vttFileName,
          "video_work"
        )
      if (!uploadVttResponse.isSuccessful) {
        VideoCourseLogger.debug(
          "UploadVideoWork",
          "Upload vtt file failed. Vtt file path is " + reportModel.vttPath
        )
        reportResultCode("3")
        return retryOrFail("3")
      }
      val vttUrl = OssHelper
        .buildUrl(vttFileName, "video_work")
      updateReportModel {
        this.vttUrl = vttUrl
      }
      VideoCourseLogger.info(
        "UploadVideoWork",
        "Upload vtt file success. Vtt file path is $vttUrl"
      )
    }
    //endregion

    //region REPORT SECTION
    getSubject(reportModel.id).onNext(
      UploadState(UploadState.State.UPLOADING, 99)
    )
    var isReportSuccess: Boolean
    try {
      // Seconds since the epoch, as a string.
      val createAt = (System.currentTimeMillis() / 1000).toString()
      val model = CourseReportModel(
        type = ReportType.VIDEO_COURSE,
        videoCourse = reportModel,
        reportAt = createAt
      )
      isReportSuccess = uploadReport(model)
    } catch (e: Exception) {
      VideoCourseLogger.debug(
        "UploadVideoWork",
        "Upload video work failed. "
      )
      // An exception while building or sending the report is retried under code "4" without
      // calling reportResultCode.
      return retryOrFail("4")
    }
    //endregion

    //region SHARE
    try {
      // Reads the row again to get the share id as it is now, which may have been set after this
      // worker started.
      val workModel =
        VideoCourseDB.getDatabase().workUploadDao().getById(reportModel.id)
      val sharedUid = workModel?.sharedUid
      if (isReportSuccess && !sharedUid.isNullOrEmpty()) {
        VideoShareUtil.shareLatestUserWork(
          sharedUid,
          reportModel.courseId
        )
      }

      if (isReportSuccess) {
        VideoCourseLogger.info(
          "UploadVideoWork",
          "Upload video work success."
        )
        // Emits 100 while still UPLOADING, then SUCCESS, so observers of either state see
        // completion.
        getSubject(reportModel.id).onNext(
          UploadState(UploadState.State.UPLOADING, 100)
        )
        getSubject(reportModel.id).onNext(
          UploadState(
            UploadState.State.SUCCESS,
            100
          )
        )
        // The empty action only re-reads the row and writes it back; status stays at 2.
        updateReportModel { }
        reportResultCode("0")
        // Tells EventBus subscribers which course has a newly uploaded report.
        EventBus.getDefault().post(CourseIdHolder(reportModel.courseId))
        // Local files are deleted only after a successful report; only SecurityException is caught
        // here.
        try {
          val file = File(reportModel.videoPath)
          file.delete()
          File(reportModel.vttPath).delete()
        } catch (e: SecurityException) {
          VideoCourseLogger.debug(
            "UploadVideoWork",
            "Delete file failed.", e
          )
        }

        return Result.success()
      } else {
        reportResultCode("4")
        return retryOrFail("4")
      }
    } catch (e: Exception) {
      VideoCourseLogger.debug(
        "UploadVideoWork",
        "Upload video work failed. "
      )
      return retryOrFail("4")
    }
    //endregion
  }
}

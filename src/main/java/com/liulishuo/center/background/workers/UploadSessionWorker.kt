/*
 * Uploads recorded session events from the local database to the data-event service, in two modes
 * chosen by WorkManager input data. Realtime mode sends one batch of the most recent rows. Merge
 * mode repeatedly pulls and sends batches until the table is empty or a batch fails. Every batch
 * passes through uploadBatch, which packs the sessions into one binary message, posts it and
 * deletes the rows only on success, so unsent rows stay for a later run. A random UUID created per
 * request is logged at each step so one upload can be followed across the log and analytics calls.
 */
package com.liulishuo.center.background.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.analytics.UmsManager
import app.config3.AppConfig2
import app.config4.AdminConfigHolder
import app.dao.DataEventDao
import com.liulishuo.center.dataevent.DataEventModel
import com.liulishuo.center.db.DirtyBodyDatabase
import com.liulishuo.center.utils.DataEventUtils
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.data_event.DataEventGlobal
import com.liulishuo.data_event.PackedSessionMeta
import com.liulishuo.data_event.Session
import com.liulishuo.sdk.config.LCAppConfig
import java.util.UUID
import logging.AppLogger
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.toByteString

/**
 * 1. 实时上传
 * 2. 离线上传合并上传
 *
 */
class UploadSessionWorker(appContext: Context, workerParams: WorkerParameters) :
  Worker(appContext, workerParams) {

  companion object {

    /**
     * Both limits are read from config on first use and then stay fixed for the life of the
     * process.
     */
    private val LIMIT_ALL by lazy { LCAppConfig.AlixConfig.deMaxCountPerTime }
    private val LIMIT_REALTIME by lazy { LCAppConfig.AlixConfig.deCountPerTime }

    private val debugClient by lazy { OkHttpClient() }

    /**
     * Every id gets a trailing comma, so ids 3 and 7 give "3,7," and an empty list gives "".
     */
    private fun joinIds(list: List<DataEventModel>): String {
      val stringBuilder = StringBuilder()
      for (model in list) {
        stringBuilder.append(model.id)
        stringBuilder.append(",")
      }
      return stringBuilder.toString()
    }

    /**
     * Any decode or network exception escapes to the caller; only a response that is not
     * successful returns false.
     */
    private fun uploadBatch(
      list: List<DataEventModel>,
      dao: DataEventDao,
      uuid: String
    ): Boolean {
      val dataList = list.map { Session.ADAPTER.decode(it.data) }
      // Durations are summed as doubles and logged, for example 1.5 and 2.0 give totalTime 3.5.
      val totalTime = dataList.sumByDouble { it.duration_sec.toDouble() }
      val f = totalTime.toFloat()
      debugUpload(dataList)
      AppLogger.debug("UploadSessionWorker", "upload $uuid: totalTime= $f")
      UmsManager.recordAction(
        "upload_session",
        mutableMapOf("step" to "doUploadSession", "upload_time" to f.toString(), "uuid" to uuid)
      )
      // All sessions of the batch travel as one PackedSessionMeta, wrapped in a SESSION-kind
      // DataEventGlobal and sent as raw protobuf bytes.
      val meta = PackedSessionMeta(dataList)
      val dataBytes = PackedSessionMeta.ADAPTER.encode(meta)
      val global =
        DataEventGlobal(DataEventGlobal.Kind.SESSION, dataBytes.toByteString(0, dataBytes.size), 0, "")

      val deSyncApi = DataEventUtils.deSyncApi
      val body = RequestBody.create(
        MediaType.parse("application/octet-stream"),
        DataEventGlobal.ADAPTER.encode(global)
      )
      val response = deSyncApi.postDataEvent(body)
      return if (response.success) {
        // Deleting exactly the sent rows is what lets the next query return new rows; on failure
        // the rows stay and are sent again by a later run.
        dao.delete(list)
        AppLogger.debug(
          "UploadSessionWorker",
          "upload session uid:${response.uid} uuid:$uuid ${list.size} items, ${joinIds(list)} success, totalTime=$f"
        )
        true
      } else {
        AppLogger.warn("UploadSessionWorker", "upload session $uuid failed ${response.status}")
        false
      }
    }

    /**
     * Runs only on dev builds with the admin flag on, before the real post, and blocks the worker
     * thread; an exception here propagates out of uploadBatch.
     */
    private fun debugUpload(list: List<Session>) {
      // 上传到 dev debug 接口
      if (AppConfig2.isDevBuild &&
        AdminConfigHolder.getBoolean("admin.bool.admin_be_debug", false)
      ) {
        val body =
          RequestBody.create(MediaType.parse("application/json"), "{\n    \"session\":" + list.toJsonString() + "\n}")
        val request = Request.Builder()
          .url("https://debug-collector.example/debug/data_collect")
          .post(body)
          .build()
        debugClient.newCall(request).execute().close()
      }
    }

    fun getAllLimitValue() = LIMIT_ALL

    fun getRealtimeLimitValue() = LIMIT_REALTIME

    /**
     * 合并上传
     */
    private fun uploadAllPending(
      dao: DataEventDao,
      uuid: String
    ): Pair<Boolean, Int> {
      // Loops until a query returns nothing or a batch fails, for example 250 pending rows with a
      // limit of 100 go as 100, 100 and 50, then an empty query returns (true, 250). The count
      // includes a batch that failed, and an empty table gives (true, 0).
      var shouldContinue = true
      var success = true
      var listLength = 0
      while (shouldContinue) {
        val list = dao.queryRecentEvents(DataEventGlobal.Kind.SESSION.value, getAllLimitValue())
        listLength += list.size
        AppLogger.debug("UploadSessionWorker", "start uploadAll list ${list.size}")
        if (list.isNotEmpty()) {
          success = uploadBatch(list, dao, uuid)
          shouldContinue = success
        } else {
          shouldContinue = false
        }
      }
      return success to listLength
    }

    /**
     * Performs the merge upload on the caller's thread with blocking database and network calls,
     * and unlike doWork it does not catch exceptions.
     */
    fun uploadDirect() {
      val uuid = UUID.randomUUID().toString()
      AppLogger.debug("UploadSessionWorker", "start directUpload: $uuid")
      UmsManager.recordAction("upload_session", mutableMapOf("step" to "directUpload", "uuid" to uuid))
      val dao = DirtyBodyDatabase.openDatabase().dataEventDao()
      val (success, length) = uploadAllPending(dao, uuid)
      UmsManager.recordAction(
        "upload_session",
        mutableMapOf("step" to "directUploadFinish", "uuid" to uuid, "success" to success.toString(), "length" to length.toString())
      )
    }

    /**
     * Type 1 sends doWork into the merge branch, and the request runs only while a network is
     * connected; the caller must still enqueue it.
     */
    fun createOfflineWorkRequest(): OneTimeWorkRequest {
      val uuid = UUID.randomUUID().toString()
      AppLogger.debug("UploadSessionWorker", "start offlineWorker $uuid")
      UmsManager.recordAction("upload_session", mutableMapOf("step" to "offlineWorker", "uuid" to uuid))
      return OneTimeWorkRequest.Builder(UploadSessionWorker::class.java)
        .setInputData(
          workDataOf(
            // 合并,just merge upload
            "strategy_type" to 1,
            "strategy_id" to uuid
          )
        )
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .build()
    }

    /**
     * Type 0 selects the single realtime batch in doWork.
     */
    fun createRealtimeWorkRequest(): OneTimeWorkRequest {
      val uuid = UUID.randomUUID().toString()
      AppLogger.debug("UploadSessionWorker", "start realTimeWorker $uuid")
      UmsManager.recordAction("upload_session", mutableMapOf("step" to "realTimeWorker", "uuid" to uuid))
      return OneTimeWorkRequest.Builder(UploadSessionWorker::class.java)
        .setInputData(
          workDataOf(
            // 实时,only uploading up to LIMIT_REALTIME
            "strategy_type" to 0,
            "strategy_id" to uuid
          )
        )
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .build()
    }
  }

  override fun doWork(): Result {
    // A missing id becomes an empty string and a missing type falls back to 0, the realtime mode.
    val uuid = inputData.getString("strategy_id") ?: ""
    val strategyType = inputData.getInt("strategy_type", 0)
    AppLogger.debug("UploadSessionWorker", "start UploadSessionWorker, $uuid strategyType $strategyType")
    UmsManager.recordAction(
      "upload_session",
      mutableMapOf("step" to "doWork", "type" to strategyType.toString(), "uuid" to uuid)
    )
    try {
      val dao = DirtyBodyDatabase.openDatabase().dataEventDao()
      val success: Boolean
      var listLength = 0
      // Any type other than 0 is treated as merge.
      when (strategyType) {
        // 实时上传不需要merge，对于实时只上传最近xx条
        0 -> {
          val realtimeList: List<DataEventModel> =
            dao.queryRecentEvents(DataEventGlobal.Kind.SESSION.value, getRealtimeLimitValue())
          listLength = realtimeList.size
          AppLogger.debug("UploadSessionWorker", "start UploadSessionWorker $uuid realtime size ${realtimeList.size}")
          // An empty table counts as success, so the work still finishes with success.
          success = if (realtimeList.isNotEmpty()) {
            uploadBatch(realtimeList, dao, uuid)
          } else {
            true
          }
        }
        else -> {
          val result = uploadAllPending(dao = dao, uuid = uuid)
          success = result.first
          listLength = result.second
        }
      }
      UmsManager.recordAction(
        "upload_session",
        mutableMapOf("step" to "doWorkFinish", "success" to success.toString(), "uuid" to uuid, "length" to listLength.toString())
      )
      // Failure, not retry, is returned, so WorkManager does not rerun this request; unsent rows
      // wait for the next request.
      return if (success) {
        Result.success()
      } else {
        Result.failure()
      }
    } catch (ex: Exception) {
      AppLogger.error("UploadSessionWorker", ex, "upload session error $uuid")
      UmsManager.recordAction("upload_session", mutableMapOf("step" to "doWorkFinish", "error" to ex.toString(), "uuid" to uuid))
      return Result.failure()
    }
  }
}

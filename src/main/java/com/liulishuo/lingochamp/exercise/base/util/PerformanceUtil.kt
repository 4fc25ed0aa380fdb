/*
 * Uploads the events recorded for one performance. It reads them from the local database, converts
 * them, puts them into one block built from the model and posts that block as a protobuf body.
 * postPerformanceEvent does the reading on the background scheduler inside a Single. The network
 * call runs on io, and its result reaches the callbacks on the main thread. The Single succeeds
 * once the upload has been started, so errorCallback can come either from
 * PostPerformanceSubscriber, when reading fails, or from the upload observer.
 */
package com.liulishuo.lingochamp.exercise.base.util

import api.perf.PerfEventApi
import com.liulishuo.lingochamp.exercise.base.data.cache.PerformanceDatabase
import com.liulishuo.lingochamp.exercise.base.data.cache.model.PerformanceModel
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.premium_course.performance.PerformanceEvent
import com.liulishuo.premium_course.performance.UploadPerformanceEventRequest
import com.liulishuo.ui.subscriber.SilentSingleObserver
import com.liulishuo.ui.subscriber.ToastErrorObserver
import common.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import app.performance.EventConverter
import app.config3.RxSchedulers

object PerformanceUtil {
    private const val TAG = "PerformanceUtil"

    /**
     * Only its error path acts: an exception thrown while querying or converting events is logged
     * and reported through errorCallback.
     */
    class PostPerformanceSubscriber(private
                                    val errorCallback: (() -> (Unit))?) : SilentSingleObserver<Boolean>() {
        override fun onError(e: Throwable) {
            Logger.d(TAG, "postPerformanceEvent error: $e")
            errorCallback?.invoke()
        }
    }

    fun postPerformanceEvent(performanceModel: PerformanceModel,
                             successCallback: (() -> (Unit))?,
                             errorCallback: (() -> (Unit))?) {

        // Anything thrown inside this lambda becomes the Single's onError and goes to
        // PostPerformanceSubscriber.
        Single.create<Boolean> {
            uploadPerformanceEvents(performanceModel, successCallback, errorCallback, it)
        }
            .subscribeOn(RxSchedulers.background())
            .subscribe(PostPerformanceSubscriber(errorCallback))
    }

    private fun uploadPerformanceEvents(
        performanceModel: PerformanceModel,
        successCallback: (() -> (Unit))?,
        errorCallback: (() -> (Unit))?,
        emitter: SingleEmitter<Boolean>
    ) {
        // The query is synchronous, which is why the whole block is moved to the background
        // scheduler.
        val dbEvents =
            PerformanceDatabase.getOrCreate().activityEventDao.query(performanceModel.performanceId)
        val performanceEvents = arrayListOf<PerformanceEvent>()
        dbEvents.mapTo(performanceEvents) {
            EventConverter.toPerformanceEvent(it)
        }

        // All events of the performance go into this one block, and the request's list holds only
        // it.
        val perfEventBlock = performanceModel.toPerfBlockModel(performanceEvents)

        var request = UploadPerformanceEventRequest(0, arrayListOf(perfEventBlock))
        // The body has no length and writes the protobuf encoding straight into OkHttp's sink when
        // the request is sent.
        val requestBody = object : RequestBody() {
            override fun contentType(): MediaType? {
                return MediaType.parse("application/octet-stream")
            }

            override fun writeTo(sink: BufferedSink) {
                UploadPerformanceEventRequest.ADAPTER.encode(sink, request)
            }
        }
        val observable = PerfEventApi.postLocalized(requestBody)
        observable.subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(object : ToastErrorObserver<BaseResponseModel>() {
                override fun onSuccess(t: BaseResponseModel) {
                    // Runs the base observer's handling before the callbacks.
                    super.onSuccess(t)
                    Logger.d(TAG, "upload perf:$t ")
                    // A response whose success flag is false counts as a failure even though the
                    // call itself completed.
                    if (t.success) {
                        successCallback?.invoke()
                    } else {
                        errorCallback?.invoke()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Logger.d(TAG, "upload perf error:$e ")
                    errorCallback?.invoke()
                }
            })
        // Reports success as soon as the upload has been started; its result goes to the callbacks.
        emitter.onSuccess(true)
    }
}

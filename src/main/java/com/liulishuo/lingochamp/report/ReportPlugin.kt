/*
 * Opens the Flutter report screens by delegating to LessonReportFlutterActivity's companion, and
 * fetches course reports through a per-lesson file cache in StoragePaths.reportFileDirPath, where
 * each file is named after the lesson id. fetchCourseReport reads the cache first and calls
 * ReportApi only when the cache yields an UNKNOWN placeholder, writing a successful result back to
 * the lesson's file. openReportPage removes one lesson's cached file and closeReport removes the
 * whole directory, so later fetches for those lessons go to the network again.
 */
package com.liulishuo.lingochamp.report

import android.app.Activity
import android.content.Context
import app.storage2.StoragePaths
import com.liulishuo.center.plugin.iml.IReportPlugin
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.lingochamp.report.activity.LessonReportFlutterActivity
import com.liulishuo.lingochamp.report.api.ReportApi
import com.liulishuo.lingochamp.report.util.LessonReportFlutterBridge
import com.liulishuo.model.share.SharePronunciationReportModel
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.CourseReportRequestModel
import com.liulishuo.report.PremiumCourseReportOtherParamsModel
import com.liulishuo.report.ReportType
import com.liulishuo.sdk.utils.FileUtils
import com.liulishuo.sdk.utils.SerializationUtils
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.config3.RxSchedulers
import retrofit2.HttpException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class ReportPlugin : IReportPlugin {
    override fun openReportShare(activity: Activity, methodChannel: Any): FlutterMethodBridge {
        // The channel arrives untyped as Any, and the cast requires a Flutter MethodChannel,
        // throwing ClassCastException for anything else.
        return LessonReportFlutterBridge(activity, methodChannel as MethodChannel)
    }

    override fun openCourseReport(context: Context, pageRoute: String, model: CourseReportModel?) {
        LessonReportFlutterActivity.openReport(context, pageRoute, model)
    }

    override fun openReportPage(lessonId: String) {
        // Only deletes this lesson's cached report file so that the next fetchCourseReport for it
        // reaches the network; nothing is opened here.
        val reportFile = File(StoragePaths.reportFileDirPath, lessonId)
        if (reportFile.exists()) {
            reportFile.delete()
        }
    }

    override fun openPremiumReport(
            context: Context,
            pageRoute: String,
            reportModel: CourseReportModel,
            model: PremiumCourseReportOtherParamsModel?
    ) {
        LessonReportFlutterActivity.openPremiumReport(context, pageRoute, reportModel, model)
    }

    override fun closeReport() {
        // Clears every cached report at once, together with the directory itself.
        FileUtils.deleteRecursively(File(StoragePaths.reportFileDirPath))
    }

    override fun fetchCourseReport(requestModel: CourseReportRequestModel): Single<CourseReportModel> {
        // The !! calls mean a SPEAK_COURSE request must carry melmeTia and a PREMIUM_COURSE
        // request must carry premiumCourse, or a NullPointerException is thrown before any Single
        // is built.
        val lessonId = when (requestModel.type) {
            ReportType.SPEAK_COURSE -> requestModel.melmeTia!!.lessonId
            ReportType.PREMIUM_COURSE -> requestModel.premiumCourse!!.lessonId
            else -> throw IllegalStateException("only used for premium course or speak course")
        }

        // The cache read runs on subscription, its UNKNOWN placeholder decides in flatMap whether
        // the network is hit, and subscribeOn puts both the file I/O and the request on the
        // network scheduler.
        return Single
                .create<CourseReportModel> {
                    loadCachedReport(lessonId, it)
                }
                .flatMap { fetchReportIfUnknown(requestModel, lessonId, it) }
                .subscribeOn(RxSchedulers.network())
    }

    // Emits the cached report of the lesson, or an UNKNOWN report when nothing is cached
    private fun loadCachedReport(lessonId: String, it: SingleEmitter<CourseReportModel>) {
        val reportFile = File(StoragePaths.reportFileDirPath, lessonId)
        if (reportFile.exists()) {
            // An exception thrown while reading or deserializing inside Single.create is delivered
            // by RxJava as onError to the subscriber.
            val report = SerializationUtils.deserialize<CourseReportModel>(FileUtils.readStreamAsString(FileInputStream(reportFile))) as CourseReportModel
            it.onSuccess(report)
        } else {
            it.onSuccess(CourseReportModel(ReportType.UNKNOWN))
        }
    }

    private fun fetchReportIfUnknown(
            requestModel: CourseReportRequestModel,
            lessonId: String,
            it: CourseReportModel
    ): Single<CourseReportModel> {
        // For example, a first fetch for lesson id "L1" finds no file, gets UNKNOWN, calls the API
        // and writes the result to file L1; a second fetch reads that file and returns it through
        // Single.just without a request.
        return if (it.type == ReportType.UNKNOWN) {
            ReportApi.api.fetchLatestReport(requestModel)
                    .doOnSuccess {
                        // Runs before the subscriber receives the value, so the file is written by
                        // the time the result is delivered; an exception while writing becomes the
                        // stream's error instead.
                        cacheReport(lessonId, it)
                    }
                    .doOnError { e ->
                        cacheBadRequest(lessonId, e)
                    }
        } else {
            Single.just(it)
        }
    }

    private fun cacheReport(lessonId: String, it: CourseReportModel) {
        val reportFile = File(StoragePaths.reportFileDirPath, lessonId)
        // createNewFile returns false without error when the file exists, and the FileOutputStream
        // then truncates and overwrites it.
        reportFile.createNewFile()
        FileUtils.writeStringToStream(SerializationUtils.serialize(it), FileOutputStream(reportFile))
    }

    // Writes the status code of a 400 response into the lesson's cache file
    private fun cacheBadRequest(lessonId: String, e: Throwable) {
        // Other HTTP codes and non-HTTP errors leave the cache untouched, so the next fetch
        // repeats the request.
        if (e is HttpException && e.code() == 400) {
            val reportFile = File(StoragePaths.reportFileDirPath, lessonId)
            reportFile.createNewFile()
            FileUtils.writeStringToStream(SerializationUtils.serialize(e.code().toString()), FileOutputStream(reportFile))
        }
    }

    override fun shareReport(
            context: Context,
            pageRoute: String,
            reportModel: CourseReportModel,
            model: SharePronunciationReportModel
    ) {
        LessonReportFlutterActivity.openReportWithShare(context, pageRoute, reportModel, model)
    }
}

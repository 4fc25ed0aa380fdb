/*
 * Hosts the Flutter lesson report page and its sharing flow. The companion's open functions store
 * the report, and for premium reports the extra parameters, in static fields, then start this
 * activity with the page route in the intent. configureChannels wires an event channel and a
 * method channel handled by LessonReportFlutterBridge. For sharing, shareMelmeTia uploads the
 * recorded audio, posts a share message and stores the audio URL and share id on currentReport.
 * shareReport later reads those values when it hands a channel to ShareManager.
 */
package com.liulishuo.lingochamp.report.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.flutter.EventStreamHandler
import app.oss.OssHelper
import com.liulishuo.center.api.ShareApi
import com.liulishuo.center.model.SocialShareChannelModel
import com.liulishuo.center.share.ShareManager
import com.liulishuo.flutter_center.base.BaseFlutterActivity
import com.liulishuo.lingochamp.report.util.LessonReportFlutterBridge
import com.liulishuo.model.share.ShareMessageModel
import com.liulishuo.model.share.SharePronunciationReportModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.PremiumCourseReportOtherParamsModel
import com.liulishuo.report.MelmeTiaShareModel
import com.liulishuo.sdk.utils.FileType
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Single
import io.reactivex.SingleEmitter
import network.ApiFactory

class LessonReportFlutterActivity : BaseFlutterActivity() {

    /**
     * Created on first use, when configureChannels registers it as the stream handler for the
     * course_report_event channel.
     */
    private val reportEventBridge by lazy {
        EventStreamHandler()
    }

    /**
     * Returned as the business type; nothing shown here changes it from this default.
     */
    private var pageRouteName = "lesson_report"

    override fun getBizType() = pageRouteName

    override fun configureChannels(flutterEngine: FlutterEngine) {
        // The base class sets up its channels first, and these two are then added on the same
        // binary messenger.
        super.configureChannels(flutterEngine)
        EventChannel(flutterEngine.dartExecutor.binaryMessenger, "com.lingochamp/course_report_event")
                .setStreamHandler(reportEventBridge)
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.lingochamp/report")
                .apply {
                    setMethodCallHandler(LessonReportFlutterBridge(this@LessonReportFlutterActivity, this))
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startEngine()
    }

    fun shareReport(channel: SocialShareChannelModel) {
        // The analytics ids come from currentReport's melmeTia, and a missing report or melmeTia
        // yields empty strings rather than a failure.
        channel.shareData?.ums = mapOf(
                "category" to "learn",
                "category" to "speak_lesson_report",
                "course_id" to (currentReport?.melmeTia?.courseId ?: ""),
                "lesson_id" to (currentReport?.melmeTia?.lessonId ?: "")
        )
        // The share id is set by shareMelmeTia. It stays empty until a share has been posted.
        channel.shareData?.shareId = currentReport?.melmeTia?.shareId ?: ""
        ShareManager.share(mChannelModel = channel)
    }

    /**
     * The chain uploads the file at melmeTia.audioPath, puts the returned URL into the intent's
     * share parameter, and posts it as a pronunciationReport message. It then copies the audio URL
     * and the returned uid onto both currentReport.melmeTia and the emitted model. Nothing runs
     * until the Single is subscribed, and no scheduler is chosen here.
     */
    fun shareMelmeTia(): Single<MelmeTiaShareModel> {
        var shareModel = MelmeTiaShareModel()
        return uploadAudio(currentReport?.melmeTia?.audioPath ?: "")
                .map {
                    shareModel.audioUrl = it
                    val shareParam = intent.getParcelableExtra<SharePronunciationReportModel>("BUNDLE_SPEAK_COURSE_SHARE_PARAM")
                    shareParam?.audio?.url = it
                    // The !! requires that the activity was opened through openReportWithShare,
                    // which puts this extra; otherwise the map throws and the Single emits an
                    // error.
                    return@map ShareMessageModel("pronunciationReport", shareParam!!)
                }
                .flatMap(this::postShare)
                .map {
                    currentReport?.melmeTia?.let { report ->
                        report.audioUrl = shareModel.audioUrl
                        report.shareId = it.uid
                    }
                    shareModel.shareId = it.uid
                    return@map shareModel
                }
    }

    /**
     * Wraps the blocking upload in a Single so that its failures reach the subscriber as onError.
     */
    private fun uploadAudio(audioPath: String) = Single.create<String> {
        uploadAudioAsync(audioPath, it)
    }

    private fun uploadAudioAsync(audioPath: String, emitter: SingleEmitter<String>) {
        try {
            // The !! turns a null URL into an exception, which the catch below emits as the error.
            val audioUrl = uploadAudioFile(audioPath)!!
            emitter.onSuccess(audioUrl)
        } catch (ex: Exception) {
            emitter.onError(ex)
        }
    }

    private fun uploadAudioFile(audioPath: String): String? {
        // The generated name is used both for the upload and for building the returned URL, and
        // both calls use the "audio" folder.
        val fileName = OssHelper.generateFileName(FileType.MP3)
        val response = OssHelper.upload(audioPath, fileName, "audio")
        // A failed upload throws with the response body as its message, and uploadAudioAsync then
        // emits this as the error.
        if (!response.isSuccessful) {
            throw Exception(response.bodyString)
        }
        return OssHelper.buildUrl(fileName, "audio")
    }

    /**
     * A new ShareApi service is built through ApiFactory on every call, using the RxJava2
     * execution type so that share returns a reactive result.
     */
    private fun postShare(it: ShareMessageModel) = ApiFactory.client().buildService(ShareApi::class.java, ShareApi.urls.baseUrl, ApiExecutionType.RxJava2).share(it)

    companion object {
        // Static state shared by the open functions and the activity instance; each open call
        // overwrites it, so only the most recently opened report is visible.
        var currentReport: CourseReportModel? = null
        // Set only by openPremiumReport; the other open functions leave any earlier value in
        // place.
        var otherParams: PremiumCourseReportOtherParamsModel? = null

        fun getCourseModel() = currentReport

        fun openReport(context: Context, pageRoute: String, model: CourseReportModel?) {
            currentReport = model
            val intent = Intent(context, LessonReportFlutterActivity::class.java)
            intent.putExtra("BUNDLE_PAGE_ROUTE", pageRoute)

            // Starting an activity from a non-Activity context needs a new task, and an
            // Application context is the only case checked here.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun openReportWithShare(context: Context, pageRoute: String, reportModel: CourseReportModel, sharePronunciationReportModel: SharePronunciationReportModel) {
            currentReport = reportModel
            val intent = Intent(context, LessonReportFlutterActivity::class.java)
            intent.putExtra("BUNDLE_PAGE_ROUTE", pageRoute)
            // shareMelmeTia reads this extra back with getParcelableExtra under the same key.
            intent.putExtra("BUNDLE_SPEAK_COURSE_SHARE_PARAM", sharePronunciationReportModel)

            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun openPremiumReport(context: Context, pageRoute: String, reportModel: CourseReportModel, model: PremiumCourseReportOtherParamsModel?) {
            currentReport = reportModel
            otherParams = model

            val intent = Intent(context, LessonReportFlutterActivity::class.java)
            intent.putExtra("BUNDLE_PAGE_ROUTE", pageRoute)

            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

/*
 * Connects the Flutter lesson report screen to native Android code. Methods tagged with
 * @FlutterFunction answer named calls from Flutter by posting EventBus events, updating
 * AccountStore values, opening native pages or calling the host activity, which is held only
 * weakly. In the other direction, upload sends a report to Flutter over the same channel and turns
 * the reply into a boolean. premiumCourseUnlockNextfNeed and showEmojiFeedback share the
 * lesson_complete_count counter, so the feedback dialog depends on how many unlock calls came
 * first.
 */
package com.liulishuo.lingochamp.report.util

import android.app.Activity
import app.content.LessonCompleteEvent
import app.content.LessonIdHolder
import app.content.LessonIdParam
import app.content.VideoCourseShareEvent
import app.config3.RxSchedulers
import navigation.AppNavigator
import app.report.ReportUploader
import app.report.UploadCallback
import app.util2.DateFormats
import account.AccountStore
import com.liulishuo.center.model.SocialShareChannelModel
import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.report.ReportCollectRateActivity
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import com.liulishuo.flutter_center.channel.result.SingleIntFlutterBridgeModel
import com.liulishuo.flutter_center.channel.result.SingleStringFlutterBridgeModel
import com.liulishuo.flutter_center.model.FlutterUmsModel
import com.liulishuo.lingochamp.report.activity.LessonReportFlutterActivity
import com.liulishuo.lingochamp.report.model.PCLessonModel
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.MelmeTiaShareModel
import com.liulishuo.report.MelmeTiaStateModel
import com.liulishuo.ui.subscriber.ToastErrorObserver
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.Date

class LessonReportFlutterBridge(activity: Activity?, methodChannel: MethodChannel) :
    FlutterMethodBridge(methodChannel), ReportUploader {

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/report"

        /**
         * These values must match the method names Flutter sends, character for character.
         */
        const val METHOD_GET_COURSE_MODEL = "getCourseModel"
        const val METHOD_PREMIUM_COURSE_REPORT_RETRY = "premiumCourseReportRetry"
        const val METHOD_PREMIUM_COURSE_UNLOCK_NEXT_IF_NEED = "premiumCourseUnlockNextfNeed"
        const val METHOD_VIDEO_COURSE_CLICK_SHARE = "videoCourseClickShare"

        // melmetia
        const val METHOD_SPEAK_COURSE_UPLOAD_SHARE_DATA = "melmeTiaUploadShareData"
        /**
         * Unlike the other names, this one is sent from Android to Flutter once the share data is
         * ready.
         */
        const val METHOD_SPEAK_COURSE_UPLOAD_DATA_CALLBACK = "melmeTiaUploadShareDataCallback"
        const val METHOD_SPEAK_COURSE_CLICK_SHARE = "melmeTiaClickShare"
        const val METHOD_SPEAK_COURSE_LESSON_RETRY = "melmeTiaLessonRetry"
        const val METHOD_SPEAK_COURSE_SEND_FEEDBACK = "melmeTiaSendFeedback"
        const val METHOD_SPEAK_COURSE_LESSON_COMPLETE = "melmeTiaLessonComplete"
    }

    /**
     * Handlers that need the activity do nothing once it has been collected.
     */
    private val activityRef = WeakReference<Activity>(activity)

    @FlutterFunction(name = METHOD_VIDEO_COURSE_CLICK_SHARE)
    fun videoCourseClickShare(result: MethodChannel.Result, channelString: SingleStringFlutterBridgeModel) {
        // A null channel is passed on unchanged.
        EventBus.getDefault().post(VideoCourseShareEvent(channelString.result))
        result.success(null)
    }

    fun createTitle(): String {
        // Gives the prefix followed by the current time in the UTC+8 common format.
        return "SampleApp-${DateFormats.getCommonUtc8Format().format(Date())}"
    }

    override fun upload(report: CourseReportModel, callback: UploadCallback) {
        // Flutter's reply is turned into a boolean by UploadResultCallback.
        return methodChannel.invokeMethod("videoCourseUpload", report.toJsonString(), UploadResultCallback(callback))
    }

    @FlutterFunction(name = METHOD_GET_COURSE_MODEL)
    fun getCourseReoprtModel(result: MethodChannel.Result) {
        result.success(LessonReportFlutterActivity.getCourseModel())
    }

    @FlutterFunction(name = METHOD_PREMIUM_COURSE_REPORT_RETRY)
    fun premiumCourseRetry(result: MethodChannel.Result, param: SingleStringFlutterBridgeModel) {
        // Flutter must send a non-null lesson id; a null value throws before any reply is sent.
        EventBus.getDefault().post(LessonIdParam(param.result!!))
        result.success(null)
    }

    @FlutterFunction(name = METHOD_PREMIUM_COURSE_UNLOCK_NEXT_IF_NEED)
    fun premiumCourseUnlockNextfNeed(result: MethodChannel.Result, params: SingleIntFlutterBridgeModel) {
        // This counter is shared with showEmojiFeedback, and each call raises it by one, for
        // example from 0 to 1.
        val key = "sp.int.lesson_complete_count"
        val count = AccountStore.instance.getInt2(key, 0)
        AccountStore.instance.put(key, count + 1)
        // A missing value is posted as 0.
        EventBus.getDefault().post(LessonCompleteEvent(params.result ?: 0))

        result.success(null)
    }

    @FlutterFunction(name = "premiumCourseCleanCache")
    fun premiumCourseCleanCache(result: MethodChannel.Result, model: PCLessonModel) {
        // Only lessonId is read; the level and unit ids are ignored.
        AppNavigator.getReportPlugin().openReportPage(model.lessonId)
        result.success(null)
    }

    @FlutterFunction(name = "showEmojiFeedback")
    fun showEmojiFeedback(result: MethodChannel.Result, params: SingleFlutterBridgeModel<String>) {
        val source =
                when (params.result) {
                    "pc" -> MoreSource.PC_RATE_REPORT
                    else -> MoreSource.UNKNOWN
                }
        val sp = AccountStore.instance
        val count = sp.getInt2("sp.int.lesson_complete_count", 0)
        // The dialog opens only when the count is exactly 2 and the flag is unset. The flag is set
        // first, so it opens at most once: after the second unlock call the count is 2 and the
        // dialog shows, and at 3 or more it never shows.
        if (count == 2 && !sp.getBoolean2("pc.bool.shown_emoji_dialog", false)) {
            sp.put("pc.bool.shown_emoji_dialog", true)
            ReportCollectRateActivity.start(source)
        }
        result.success(null)
    }

    /**
     * Only a Boolean true counts as success, so a reply of "true" or 1 gives false, as do errors
     * and unimplemented methods.
     */
    class UploadResultCallback(private val callback: UploadCallback) : MethodChannel.Result {
        override fun success(result: Any?) {
            callback.onResult(result == true)
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            callback.onResult(false)
        }

        override fun notImplemented() {
            callback.onResult(false)
        }
    }


    @FlutterFunction(name = METHOD_SPEAK_COURSE_CLICK_SHARE)
    fun melmeTiaClickShare(result: MethodChannel.Result, param: SocialShareChannelModel) {
        activityRef.get()?.let {
            (it as LessonReportFlutterActivity).shareReport(param)
        }
        // The melmeTia handlers reply with a wrapper holding null, while the older handlers reply
        // with plain null.
        result.success(SingleFlutterBridgeModel<Any>(null))

    }

    @FlutterFunction(name = METHOD_SPEAK_COURSE_UPLOAD_SHARE_DATA)
    fun melmeTiaUploadShareData(result: MethodChannel.Result) {
        // The reply goes out at once, and the real data follows later through
        // METHOD_SPEAK_COURSE_UPLOAD_DATA_CALLBACK.
        result.success(SingleFlutterBridgeModel<Any>(null))
        val activity = activityRef.get() ?: return
        (activity as LessonReportFlutterActivity)
            .shareMelmeTia()
            .subscribeOn(RxSchedulers.ioScheduler)
            .observeOn(RxSchedulers.mainScheduler)
            .subscribeWith(object : ToastErrorObserver<MelmeTiaShareModel>(false) {
                override fun onSuccess(t: MelmeTiaShareModel) {
                    methodChannel.invokeMethod(METHOD_SPEAK_COURSE_UPLOAD_DATA_CALLBACK, converter.convert(t))
                }
            })

    }

    @FlutterFunction(name = METHOD_SPEAK_COURSE_SEND_FEEDBACK)
    fun melmeTiaSendFeedback(result: MethodChannel.Result, model: FlutterUmsModel) {
        // The model's params are added afterwards, so any category or page_name key in them
        // overwrites these two.
        val params = hashMapOf("category" to model.category, "page_name" to model.pageName)
        params.putAll(model.params)

        activityRef.get()?.let {
            // The page opens only while the activity is alive, but the reply is sent either way.
            MoreReportActivity.start(it, MoreSource.COURSE_LESSON_REPORT, params)
        }
        result.success(SingleFlutterBridgeModel<Any>(null))
    }

    @FlutterFunction(name = METHOD_SPEAK_COURSE_LESSON_RETRY)
    fun melmeTiaRetry(result: MethodChannel.Result, param: SingleFlutterBridgeModel<String>) {
        // A null id is posted as an empty string, before the activity is finished.
        EventBus.getDefault().post(LessonIdHolder(param.result ?: ""))
        result.success(SingleFlutterBridgeModel<Any>(null))
        activityRef.get()?.let {
            it.finish()
        }
    }

    @FlutterFunction(name = METHOD_SPEAK_COURSE_LESSON_COMPLETE)
    fun melmeTiaComplete(result: MethodChannel.Result, model: MelmeTiaStateModel) {
        result.success(SingleFlutterBridgeModel<Any>(null))
        // If the activity has already been collected, the learn state is not updated, although
        // Flutter has already received success.
        activityRef.get()?.let {
            AppNavigator.getLearnPlugin().updateMelmeTiaState(model)
            it.finish()
        }
    }
}

/*
 * Exposes native functions to the web page: each @WebMethod entry is called from JavaScript, with
 * arguments parsed into model classes by the Gson converter or passed as raw JSONObject. Results
 * either return directly or go back later by evaluating the JavaScript callback named in the
 * params. Most work is handed to the AlixJSHandler or to delegates read from AppConfig2. Two
 * pieces of state are shared across calls: the eventListeners map, and the study-timing fields.
 * The timing fields are driven by startLesson, stopLesson, recoverStudyDuration and
 * pauseStudyDuration, and by the activity's ON_PAUSE and ON_RESUME events. Study time is reported
 * only after startLesson has stored a non-empty lesson id.
 */
package com.liulishuo.alix.internal.jsbridge

import android.annotation.SuppressLint
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.config.AppConfig2
import app.player.LingoPlayerHelper
import com.liulishuo.alix.model.FormDataJSParamsModel
import com.liulishuo.alix.model.JumpPresaleModel
import com.liulishuo.alix.model.NavigateModel
import com.liulishuo.alix.model.OpenWebviewModel
import com.liulishuo.alix.model.PageTrackPayloadModel
import com.liulishuo.alix.model.PlayVoiceJSParamsModel
import com.liulishuo.alix.model.PurchaseParamModel
import com.liulishuo.alix.model.ReceiveActionJSParamsModel
import com.liulishuo.alix.model.StartLessonJSParamsModel
import com.liulishuo.alix.model.StartRecordJSParamsModel
import com.liulishuo.alix.model.StatusBarHeightJSResultModel
import com.liulishuo.alix.model.StopLessonJSParamsModel
import com.liulishuo.alix.model.ToggleStatusBarJSParamsModel
import com.liulishuo.alix.model.TokenInvalidModel
import com.liulishuo.alix.model.TrialActionModel
import com.liulishuo.alix.model.WebAuthDataJSResultModel
import com.liulishuo.alix.model.WebErrorJSResultModel
import com.liulishuo.alix.model.WebShareParamModel
import com.liulishuo.lingoweb.JsBridge
import com.liulishuo.lingoweb.LingoWebLogger
import com.liulishuo.lingoweb.WebMethod
import com.liulishuo.lingoweb.gson.GsonConvertFactory
import schedulers.MainScheduler
import org.json.JSONObject
import recorder.AudioRecorderHelper
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("CheckResult")
class AlixJSBridge(
    jsEvaluator: JsBridge.JsEvaluator,
    private val handler: AlixJSHandler,
) : JsBridge(jsEvaluator), LifecycleObserver {

    private val TAG = "AlixJSBridge"
    /**
     * Maps an event name to the JavaScript listener name the page registered for it; entries are
     * written by onEvent and offEvent and read whenever the handler emits a network glitch.
     */
    private val eventListeners = ConcurrentHashMap<String, String>()
    /**
     * Zero means no interval is being timed; otherwise it holds the elapsedRealtime value at which
     * the current interval began.
     */
    private var startLearnTime = 0L
    /**
     * True while the page considers study to be in progress; the lifecycle hooks pause and resume
     * timing only when this is set.
     */
    private var jsStateLearning = false
    /**
     * Empty until startLesson stores an id; while it is empty, stopRecordLearning reports nothing.
     */
    private var startLessonId = ""

    companion object {
        private const val UNKNOWN = 0
        private const val BE_ALIX = 1
    }

    init {
        LingoWebLogger.setLogger(object : LingoWebLogger.Logger {
            override fun log(level: Int, msg: String?, throwable: Throwable?) {
                when (level) {
                    Log.VERBOSE -> android.util.Log.v(TAG, msg)
                    Log.DEBUG -> android.util.Log.d(TAG, msg)
                    Log.INFO -> android.util.Log.i(TAG, msg)
                    Log.WARN -> android.util.Log.w(TAG, msg)
                    Log.ERROR -> android.util.Log.e(TAG, msg, throwable)
                }
            }
        })
        // The Gson converter lets web methods declare model-class parameters that are filled from
        // the JavaScript arguments.
        addConvertFactory(GsonConvertFactory())
        // 监听网络波动
        handler.networkGlitch
            .observeOn(MainScheduler.get())
            .retry()
            .subscribe { u ->
                val listener = eventListeners["networkGlitch"]
                // Glitch values are observed on the main scheduler, and retry() resubscribes after
                // an upstream error. Each value is forwarded only when the page has registered a
                // listener through on.networkGlitch; values emitted before that are dropped.
                if (listener != null) {
                    evaluateJavascript(listener, u)
                }
            }
    }

    private fun offEvent(eventName: String) {
        eventListeners.remove(eventName)
    }

    private fun onEvent(eventName: String, params: JSONObject) {
        // optString gives an empty string when "listener" is missing, and takeIf turns blank
        // values into null, so a missing or blank listener unregisters the event rather than
        // storing an unusable name.
        val listener = params.optString("listener")?.takeIf { !it.isNullOrBlank() }
        if (listener.isNullOrEmpty()) eventListeners.remove(eventName)
        else eventListeners[eventName] = listener
    }

    private fun startRecordLearning(start: Boolean = true) {
        // The start time is set only when no interval is running, so repeated recover calls do not
        // restart the clock. start = false, used on activity resume, restarts timing without
        // touching jsStateLearning.
        if (startLearnTime == 0L) {
            startLearnTime = SystemClock.elapsedRealtime()
        }
        if (start) jsStateLearning = true
    }

    private fun stopRecordLearning(end: Boolean = true) {
        // Both a running interval and a stored lesson id are required; if either is missing, the
        // call changes no field at all.
        if (startLearnTime != 0L && startLessonId.isNotEmpty()) {
            val now = SystemClock.elapsedRealtime()
            // Example: an interval started at 10000 ms and stopped at 70000 ms reports a duration
            // of 60000 ms.
            val duration = now - startLearnTime
            val url = handler.getUrl()
            if (url == null) {
                // without a url the delegate's default learning source is used
                AppConfig2.alixDelegate?.recordStudySectionDuration(
                    startLessonId,
                    duration
                )
            } else {
                // The url is compared as an exact string: "be" maps to BE_ALIX (1) and anything
                // else maps to UNKNOWN (0).
                val learningFrom = when (url) {
                    "be" -> BE_ALIX
                    else -> UNKNOWN
                }
                AppConfig2.alixDelegate?.recordStudySectionDuration(
                    startLessonId,
                    duration,
                    learningFrom
                )
            }

            // Clearing the start time makes the next startRecordLearning open a fresh interval.
            // With end = false (activity pause), jsStateLearning stays true, so onActivityResume
            // resumes timing.
            startLearnTime = 0L
            if (end) jsStateLearning = false
        }
    }

    @WebMethod("off.networkGlitch")
    fun offNetworkGlitch(params: JSONObject) {
        // Only removes the listener entry; the handler's glitch stream stays subscribed.
        offEvent("networkGlitch")
    }

    @WebMethod("offInterest")
    fun offInterest() {
        handler.clearOnForegroundCallback()
    }

    @WebMethod("offSuspend")
    fun unBindSuspend() {
        handler.clearOnPauseCallback()
    }

    @WebMethod("offClose")
    fun offClose() {
        handler.clearOnBackPressCallback()
    }

    @WebMethod("offActive")
    fun unBindActive() {
        handler.clearOnResumeCallback()
    }

    @WebMethod("on.networkGlitch")
    fun onNetworkGlitch(params: JSONObject) {
        onEvent("networkGlitch", params)
    }

    @WebMethod("onInterest")
    fun onInterest(params: ReceiveActionJSParamsModel) {
        // Each on* method installs a handler callback that forwards its result and extra objects
        // to the JavaScript listener named in params; the matching off* method clears it.
        handler.setOnForegroundCallback { result, objects ->
            evaluateJavascript(params.listener, result, objects)
        }
    }

    @WebMethod("onSuspend")
    fun bindSuspend(params: ReceiveActionJSParamsModel) {
        handler.setOnPauseCallback { result, objects ->
            evaluateJavascript(params.listener, result, objects)
        }
    }

    @WebMethod("onClose")
    fun onClose(params: ReceiveActionJSParamsModel) {
        Log.d(TAG, "onClose $params")
        handler.setOnBackPressCallback { result, objects ->
            evaluateJavascript(params.listener, result, objects)
        }
    }

    @WebMethod("onActive")
    fun bindActive(params: ReceiveActionJSParamsModel) {
        handler.setOnResumeCallback { result, objects ->
            evaluateJavascript(params.listener, result, objects)
        }
    }

    @WebMethod("doAction")
    fun doAction(payload: JSONObject) {
        Log.d(TAG, "doAction $payload")
        // doAction and doPage parse the same payload model and report under "alix_sdk"; they
        // differ only in using trackEvent versus trackPage.
        val parse = PageTrackPayloadModel.parse(payload)
        AppConfig2.alixTracker.trackEvent(
            "alix_sdk", parse.eventRefId,
                parse.paramsMap
        )
    }

    @WebMethod("doPage")
    fun doPage(payload: JSONObject) {
        Log.d(TAG, "doPage $payload")
        val parse = PageTrackPayloadModel.parse(payload)
        AppConfig2.alixTracker.trackPage(
            "alix_sdk", parse.eventRefId,
            parse.paramsMap
        )
    }

    @WebMethod("navigate")
    fun navigate(param: NavigateModel) {
        handler.navigate(param)
    }

    @WebMethod("playVoice")
    fun playVoice(param: PlayVoiceJSParamsModel) {
        Log.d(TAG, "playVoice")
        // Both outcomes go to the same complete callback: the error on failure, null on normal
        // completion.
        handler.uploadFile(param.filePath, object : LingoPlayerHelper.PlayerCallback {
            override fun onPlayError(error: Throwable) {
                evaluateJavascript(param.complete, error)
            }

            override fun onComplete() {
                evaluateJavascript(param.complete, null)
            }
        })
    }

    @WebMethod("getUserInfo")
    fun getUserInfo(): Map<String, Any?> {
        val delegate = AppConfig2.userInfoDelegate
        val actionData = delegate?.params
        // Falls back to an empty map when there is no delegate or its params are null, so the page
        // always receives an object.
        return actionData ?: emptyMap<String, Any>()
    }

    @WebMethod("purchase")
    fun purchase(model: PurchaseParamModel) {
        val success = model.success
        handler.purchase(model, object : AlixJSHandler.JsCallback {
            override fun invoke(result: WebErrorJSResultModel?, vararg objects: Any?) {
                evaluateJavascript(success, result, objects)
            }
        })
    }

    @WebMethod("share")
    fun share(model: WebShareParamModel) {
        val success = model.success
        handler.share(model, object : AlixJSHandler.JsCallback {
            override fun invoke(result: WebErrorJSResultModel?, vararg objects: Any?) {
                evaluateJavascript(success, result, objects)
            }
        })
    }

    @WebMethod("stopVoice")
    fun stopVoice() {
        Log.d(TAG, "stopVoice")
        handler.cancelUpload()
    }

    @WebMethod("tokenInvalid")
    fun tokenInvalid(jsParam: TokenInvalidModel) {
        handler.onTokenInvalid(jsParam, object : AlixJSHandler.JsCallback {
            override fun invoke(error: WebErrorJSResultModel?, vararg objects: Any?) {
                // A null error is replaced by an error model with an empty message, so the success
                // callback always receives an object; the extra objects are not forwarded.
                evaluateJavascript(jsParam.success, error ?: WebErrorJSResultModel(""))
            }
        })
    }

    @WebMethod("trialGoNext")
    fun trialGoNext(jsParam: TrialActionModel) {
        handler.finishTrial(jsParam)
    }

    @WebMethod("closeWebview")
    fun closeWebview() {
        Log.d(TAG, "closeWebview")
        handler.closeActivity()
    }

    /**
     * Sends the throwable's message, or an empty string when the throwable or its message is null,
     * and returns the Boolean from evaluateJavascript.
     */
    fun evaluateJavascriptError(webMethodCallback: String?, throwable: Throwable?): Boolean {
        return evaluateJavascript(
            webMethodCallback, WebErrorJSResultModel(throwable?.message ?: "")
        )
    }

    @WebMethod("startRecord")
    fun startRecord(params: StartRecordJSParamsModel) {
        Log.d(TAG, "startRecord $params")
        handler.pickFile(object : AudioRecorderHelper.RecorderCallback {
            override fun onComplete(tempFilePath: String, timeSpan: Int) {
                // On success the callback gets a null error followed by the temporary file path
                // and the recording's time span.
                evaluateJavascript(params.complete, null, tempFilePath, timeSpan)
            }

            override fun onCompleteError(error: Throwable?) {
                evaluateJavascriptError(params.complete, error)
            }
        })
    }

    @WebMethod("stopRecord")
    fun stopRecord() {
        Log.d(TAG, "stopRecord")
        handler.cancelDownload()
    }

    @WebMethod("recoverStudyDuration")
    fun recoverStudy() {
        startRecordLearning()
    }

    @WebMethod("pauseStudyDuration")
    fun pauseStudy() {
        stopRecordLearning()
    }

    @WebMethod("postFormData")
    fun postFormData(formData: FormDataJSParamsModel) {
        Log.d(TAG, "postFormData")
        handler.postFormData(formData)
    }

    @WebMethod("startLesson")
    fun startLesson(params: StartLessonJSParamsModel) {
        Log.d(TAG, "startLesson ${params.lessonId}")
        // An empty lessonId returns before anything else runs: no handler call, no error callback,
        // and the timing state is left unchanged.
        if (params.lessonId.isEmpty()) {
            Log.d(TAG, "lessonId is empty")
            return
        }

        // The lesson id is stored before onLessonStart and startRecordLearning, so the delegate
        // and the later duration report both see this lesson.
        handler.startLesson(params.lessonId, params.payload)
        handler.setOnErrorCallback { error, objects ->
            evaluateJavascript(params.complete, error, objects)
        }
        startLessonId = params.lessonId
        AppConfig2.alixDelegate?.onLessonStart(startLessonId)
        startRecordLearning()
    }

    @WebMethod("stopLesson")
    fun stopLesson(param: StopLessonJSParamsModel) {
        Log.d(TAG, "stopLesson")
        // onLessonEnd receives whatever id is stored, even if it is empty. startLessonId is not
        // cleared here, but startLearnTime is reset, so later pause calls report nothing until
        // study is recovered.
        handler.leaveRtc()
        AppConfig2.alixDelegate?.onLessonEnd(startLessonId)
        stopRecordLearning()
    }

    @WebMethod("jumpPresale")
    fun jumpPresale(model: JumpPresaleModel) {
        AppConfig2.alixDelegate?.onPageLoaded(model.type)
    }

    @WebMethod("receiveAction")
    fun receiveAction(params: ReceiveActionJSParamsModel) {
        Log.d(TAG, "receiveAction " + params.listener)
        handler.setOnReadyCallback(object : AlixJSHandler.JsCallback {
            override fun invoke(result: WebErrorJSResultModel?, vararg objects: Any?) {
                Log.d(TAG, "invokeReceiveAction " + objects)
                evaluateJavascript(params.listener, result, objects)
            }
        })
    }

    @WebMethod("sendAction")
    fun sendAction(params: JSONObject) {
        Log.d(TAG, "sendAction $params")
        handler.sendRtmMessage(params.toString())
    }

    @WebMethod("getAuthData")
    fun getAuthData(): WebAuthDataJSResultModel {
        Log.d(TAG, "getAuthData")
        val delegate = AppConfig2.userInfoDelegate
        // Delegate fields that are missing become empty strings; the token and environment are
        // read fresh on each call.
        return WebAuthDataJSResultModel(
            delegate?.type ?: "",
            delegate?.name ?: "",
            AppConfig2.envConfig.deviceId,
            AppConfig2.envConfig.token(),
            AppConfig2.envConfig.appId,
            AppConfig2.envConfig.environment()
        )
    }

    @WebMethod("getStatusBarHeight")
    fun getStatusBarHeight(): StatusBarHeightJSResultModel {
        Log.d(TAG, "getStatusBarHeight")
        return StatusBarHeightJSResultModel(handler.getStatusBarHeight())
    }

    @WebMethod("openWebview")
    fun openLLSWebView(model: OpenWebviewModel) {
        handler.openUrl(model.url)
    }

    @WebMethod("toggleStatusBar")
    fun toggleStatusBar(params: ToggleStatusBarJSParamsModel) {
        Log.d(TAG, "toggleStatusBar " + params.hidden)
        // The page sends hidden, and the handler takes visibility, so the flag is inverted.
        handler.setStatusBarVisible(!params.hidden)
    }

    @WebMethod("keepScreenOff")
    fun keepScreenOff() {
        handler.clearKeepScreenOn()
    }

    @WebMethod("keepScreenOn")
    fun keepScreenOn() {
        handler.keepScreenOn()
    }

    // ActivityLifecycle
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        // Only study the page has marked as active is paused. Passing false keeps jsStateLearning
        // set, so onActivityResume restarts timing with a new interval.
        if (jsStateLearning) {
            stopRecordLearning(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        if (jsStateLearning) {
            startRecordLearning(false)
        }
    }
}

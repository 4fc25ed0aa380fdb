/*
 * Connects a web page shown in a FragmentActivity to native services. The page registers
 * JsCallback handlers that the activity lifecycle, back presses and login events fire later, and
 * it calls methods that start lessons over RealTimeComm, record and play audio, post form data,
 * share, purchase and navigate through AppConfig2.alixDelegate. The constructor wires up network
 * tracking, the RealTimeComm error listener and a lifecycle observer. startLesson stores the
 * session id that sendRtmMessage reuses. release() disposes the shared subscriptions, after which
 * anything added to disposables is disposed at once.
 */
package com.liulishuo.alix.internal.jsbridge

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api.ApiClient
import com.liulishuo.alix.NetworkMonitor
import com.liulishuo.alix.internal.WebViewActivity
import com.liulishuo.alix.model.FormDataJSParamsModel
import com.liulishuo.alix.model.NavigateModel
import com.liulishuo.alix.model.PurchaseCallbackParamModel
import com.liulishuo.alix.model.PurchaseParamModel
import com.liulishuo.alix.model.StartLessonActionModel
import com.liulishuo.alix.model.TokenInvalidModel
import com.liulishuo.alix.model.TrialActionModel
import com.liulishuo.alix.model.WebErrorJSResultModel
import com.liulishuo.alix.model.WebShareParamModel
import app.config.AppConfig2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import schedulers.IoScheduler
import app.player.LingoPlayerHelper
import realtime.comm.MessageCallback
import realtime.comm.RealTimeCallback
import realtime.comm.RealTimeComm
import recorder.AudioRecorderHelper
import schedulers.MainScheduler
import app.density.DensityUtils
import utils.JsonHelper
import permission.PermissionResult
import utils.StatusBarUtils
import java.util.concurrent.TimeUnit

class AlixJSHandler(context: Context, private val activity: FragmentActivity, private val url: String?) {

    /**
     * A null result means success; otherwise the WebErrorJSResultModel carries the error, and args
     * carry any payload, such as the JSON string that purchase passes.
     */
    fun interface JsCallback {
        fun invoke(result: WebErrorJSResultModel?, vararg args: Any?)
    }

    /**
     * Receives the visibility toggles that setStatusBarVisible forwards.
     */
    interface StatusBarCallback {
        fun onToggle(isVisible: Boolean)
    }

    private var onReadyCallback: JsCallback? = null
    private var onErrorCallback: JsCallback? = null
    private var onBackPressCallback: JsCallback? = null
    private var onResumeCallback: JsCallback? = null
    private var onPauseCallback: JsCallback? = null
    private var onForegroundCallback: JsCallback? = null
    private var statusBarCallback: StatusBarCallback? = null
    private val logTag = "AlixJSHandler"

    /**
     * Feeds both the tracking stream set up in init and networkGlitch; as a BehaviorSubject it
     * replays its latest value to each new subscriber.
     */
    private val networkSubject = BehaviorSubject.create<NetworkMonitor.Instant>()
    private val downloader: AudioRecorderHelper = AudioRecorderHelper()
    private val fileManager: LingoPlayerHelper = LingoPlayerHelper(context)
    private val sdkConfig = ApiClient(
        AppConfig2.envConfig.baseUrl(),
        AppConfig2.envConfig.isDev(),
        AppConfig2.envConfig.createHttpClient()
    )
    /**
     * Filled by onTokenInvalid; each entry is invoked with a null result and then dropped on the
     * next login event seen while the activity is resumed.
     */
    private val pendingCallbacks = arrayListOf<JsCallback>()

    /**
     * Keeps its initial value until a startLesson fetch succeeds; each later success replaces it.
     */
    private var sessionId = ""
    /**
     * Built on first access. The stream is published and connected at once, so all subscribers
     * share one upstream, and retry resubscribes after any error. throttleLast emits only the
     * latest glitch of each two-second window: glitches at 0.3 s and 1.5 s give one emission, at
     * the 2 s mark.
     */
    val networkGlitch: Observable<Unit> by lazy {
      with(NetworkMonitor) { networkSubject.networkGlitch() }
        .observeOn(MainScheduler.mainThread())
        .retry()
        .publish()
        .also {
          // The shared upstream is connected once; its subscription is released with the handler.
          it.connect { disposable -> disposables.add(disposable) }
        }.throttleLast(2, TimeUnit.SECONDS)
    }

    private val disposables = CompositeDisposable()
    private var lessonDisposable: Disposable? = null
    private var formDataDisposable: Disposable? = null

    init {
        // Network statistics go to the tracker for the handler's whole life, and retry keeps this
        // stream alive after errors.
        disposables.add(
            with(NetworkMonitor) { networkSubject.trackable() }
              .observeOn(MainScheduler.mainThread())
              .retry()
              .subscribe {
                  AppConfig2.alixTracker.trackRtcStat(it)
              }
        )
        val rtcListener = object : RealTimeCallback.EmptyCallback() {
            override fun onError(rtcErrorCode: Int, errorCode: Int) {
                // Type 1 reports an RTM failure, anything else an RTC failure.
                val event = if (rtcErrorCode == 1) "rtm_error" else "rtc_error"
                // The error code is sent to the tracker as a string property.
                AppConfig2.alixTracker.trackEvent("alix_sdk", event, mapOf("error_code" to errorCode.toString()))
            }
        }
        // The listener is registered before the RealTimeComm instance is created with the context;
        // release() destroys it.
        RealTimeComm.init(rtcListener)
        RealTimeComm.create(context)

        // Foreground and login subscriptions are made on each resume and cleared on each pause, so
        // they do not pile up across resume/pause cycles.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            private val lifecycleDisposables = CompositeDisposable()

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onCreate() {
                // foregroundEvents may return null, in which case nothing is subscribed.
                AppConfig2.envConfig.foregroundEvents()?.subscribe {
                    onForegroundCallback?.invoke(null)
                }?.let {
                    lifecycleDisposables.add(it)
                }
                AppConfig2.envConfig.loginEvents()?.subscribe {
                    flushPendingCallbacks()
                }?.let {
                    lifecycleDisposables.add(it)
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onDestroy() {
                lifecycleDisposables.clear()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                onPauseCallback?.invoke(null)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                onResumeCallback?.invoke(null)
            }
        })
    }

    private fun flushPendingCallbacks() {
        // Every queued callback gets a null result; afterwards the list is empty until
        // onTokenInvalid adds to it again.
        pendingCallbacks.forEach { it.invoke(null) }
        pendingCallbacks.clear()
    }

    fun setOnReadyCallback(onInvokeJSCallback: JsCallback) {
        onReadyCallback = onInvokeJSCallback
    }

    fun setOnBackPressCallback(onInvokeJSCallback: JsCallback) {
        onBackPressCallback = onInvokeJSCallback
    }

    fun setOnResumeCallback(onInvokeJSCallback: JsCallback) {
        onResumeCallback = onInvokeJSCallback
    }

    fun setOnForegroundCallback(onInvokeJSCallback: JsCallback) {
        onForegroundCallback = onInvokeJSCallback
    }

    fun setOnPauseCallback(onInvokeJSCallback: JsCallback) {
        onPauseCallback = onInvokeJSCallback
    }

    fun setOnErrorCallback(onInvokeJSCallback: JsCallback) {
        onErrorCallback = onInvokeJSCallback
    }

    fun setStatusBarCallback(onToggleStatusBarCallback: StatusBarCallback) {
        statusBarCallback = onToggleStatusBarCallback
    }

    fun sendRtmMessage(message: String) {
        // Uses the session id from the latest successful startLesson fetch, or the initial value
        // if no fetch has succeeded.
        RealTimeComm.sendMessage(sessionId, message, null)
    }

    /**
     * Success answers with a null result. On error, a missing message becomes an empty string and
     * a missing code becomes 101. If alixDelegate is null, the callback is never invoked.
     */
    fun share(model: WebShareParamModel, jsCallback: JsCallback) {
        activity?.let {
            AppConfig2.alixDelegate?.run {
                share(it, model, onSuccess = {
                    jsCallback.invoke(null)
                }, onError = { code, msg ->
                    jsCallback.invoke(WebErrorJSResultModel(msg ?: "", code ?: 101))
                })
            }
        }
    }

    /**
     * Screen-on is set only for a WebViewActivity. Then any running fetch is disposed, the current
     * RealTimeComm session is left and a new session id is fetched on the io scheduler. lessonId
     * must be a decimal number, since it is converted with toLong.
     */
    fun startLesson(lessonId: String, sectionId: String?) {
        (activity as? WebViewActivity)?.keepScreenOn()
        // Disposing the older fetch stops its late response from overwriting sessionId for the
        // newer lesson.
        if ((lessonDisposable != null) && (!lessonDisposable!!.isDisposed)) {
            lessonDisposable?.dispose()
        }
        RealTimeComm.leave()
        lessonDisposable = sdkConfig.fetchString()
                .subscribeOn(IoScheduler.io())
                .subscribe({
                    // No observeOn is applied, so this runs on an io scheduler thread.
                    sessionId = it
                    RealTimeComm.startRtm(object : MessageCallback {
                        override fun onError(errorCode: Int, error: String) {
                            Log.d(logTag, "startRtm error: $error")
                        }

                        // The start message is sent only after startRtm succeeds. It carries
                        // lessonId, the configured user id and the optional sectionId, serialized
                        // to JSON.
                        override fun onSuccess() {
                            val startLesson = StartLessonActionModel(lessonId.toLong(),
                                    AppConfig2.envConfig.userId, sectionId)
                            RealTimeComm.sendMessage(sessionId, JsonHelper.toString(startLesson), null)
                        }
                    })
                }, {
                    Log.d(logTag, "startLesson error: ${it.message}")
                    AppConfig2.alixTracker.trackEvent("alix_sdk", "start_lesson_api_error",
                            mapOf("error_msg" to it.message.toString()))
                })
    }

    /**
     * Returns null and requests nothing when alixDelegate is null. On denial the caller gets
     * onCompleteError(null). On grant, recording starts, and the finished file path is passed to
     * fileManager.setSourceUrl before the caller is told.
     */
    fun pickFile(completeCallback: AudioRecorderHelper.RecorderCallback): Unit? = AppConfig2.alixDelegate?.onResult(
            activity,
            object : PermissionResult {
                override fun onDenied() {
                    completeCallback.onCompleteError(null)
                }

                override fun onGranted() {
                    downloader.startRecording(object : AudioRecorderHelper.RecorderCallback {
                        override fun onComplete(tempFilePath: String, duration: Int) {
                            fileManager.setSourceUrl(tempFilePath)
                            completeCallback.onComplete(tempFilePath, duration)
                        }

                        override fun onCompleteError(throwable: Throwable?) {
                            completeCallback.onCompleteError(throwable)
                        }
                    })
                }
            })

    /**
     * Clears the screen-on flag and leaves the channel, but leaves sessionId and lessonDisposable
     * as they are.
     */
    fun leaveRtc() {
        (activity as? WebViewActivity)?.clearKeepScreenOn()
        RealTimeComm.leaveChannel()
    }

    fun cancelDownload() {
        downloader.stopRecording()
    }

    fun cancelUpload() {
        fileManager.release()
    }

    /**
     * The callback is queued even when alixDelegate is null. A null token is passed on as an empty
     * string.
     */
    fun onTokenInvalid(
        param: TokenInvalidModel,
        jsCallback: JsCallback
    ) {
        pendingCallbacks.add(jsCallback)
        AppConfig2.alixDelegate?.run {
            onTokenUpdated(param.token ?: "")
        }
    }

    /**
     * The activity is finished first, then hasReport is passed to the delegate's setDebugMode.
     */
    fun finishTrial(model: TrialActionModel) {
        activity.finish()
        AppConfig2.alixDelegate?.setDebugMode(model.hasReport)
    }

    fun clearOnBackPressCallback() {
        onBackPressCallback = null
    }

    fun clearOnForegroundCallback() {
        onForegroundCallback = null
    }

    fun clearOnResumeCallback() {
        onResumeCallback = null
    }

    fun clearOnPauseCallback() {
        onPauseCallback = null
    }

    fun closeActivity() {
        // The delegate's onSessionStart is called only after finish has been requested.
        activity?.finish()
        AppConfig2.alixDelegate?.onSessionStart()
    }

    fun getUrl(): String? {
        return url
    }

    fun getStatusBarHeight(): Int {
        // The pixel height is converted with DensityUtils.pxToDp, and toInt truncates the result,
        // so 23.9 becomes 23.
        return DensityUtils.pxToDp(activity, StatusBarUtils.getStatusBarHeight(activity)).toInt()
    }

    fun setStatusBarVisible(isVisible: Boolean) {
        statusBarCallback?.onToggle(isVisible)
    }

    /**
     * Returns true whether or not a back-press callback is registered.
     */
    fun handleBackPress(): Boolean {
        onBackPressCallback?.invoke(null)
        return true
    }

    fun clearKeepScreenOn() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun keepScreenOn() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun navigate(navigateModel: NavigateModel) {
      try {
        when(Uri.parse(navigateModel.url).path) {
          "/feedback_page" -> {
            AppConfig2.alixDelegate?.openPage(activity, navigateModel.param ?: HashMap())
          }
          else -> {
            val uriBuilder = Uri.parse(navigateModel.url).buildUpon()
            navigateModel.param?.entries?.forEach {
              uriBuilder.appendQueryParameter(it.key, it.value)
            }
            val uri = uriBuilder.build()
            AppConfig2.alixDelegate?.openDeepLink(activity, uri)
          }
        }
      } catch (e: Exception) {
        // Navigation targets that cannot be handled are ignored.
      }

        // This runs even when navigation threw, because the exception was swallowed above.
        if (navigateModel.closeWebview) {
            activity.finish()
        }
    }

    /**
     * The other page callbacks and pendingCallbacks are not cleared here. Disposing the composite
     * also ends the network tracking and any connected networkGlitch upstream.
     */
    fun release() {
        RealTimeComm.destroy()
        lessonDisposable?.dispose()
        formDataDisposable?.dispose()
        statusBarCallback = null
        onBackPressCallback = null
        disposables.dispose()
    }

    fun openUrl(url: String) {
        // Does nothing when alixDelegate is null.
        activity?.let { AppConfig2.alixDelegate?.openUrl(it, url) }
    }

    fun uploadFile(source: String?, callback: LingoPlayerHelper.PlayerCallback) {
        // Passes source and callback straight to fileManager.play.
        fileManager.play(source, callback)
    }

    /**
     * Uses the same replace-previous pattern as startLesson. Results are only logged, and errors
     * are also tracked.
     */
    fun postFormData(formDataParamsModel: FormDataJSParamsModel) {
        if ((formDataDisposable != null) && (!formDataDisposable!!.isDisposed)) {
            formDataDisposable?.dispose()
        }
        formDataDisposable = sdkConfig.postFormData(formDataParamsModel)
                .subscribeOn(IoScheduler.io())
                .subscribe({
                    Log.d(logTag, "postFormData success")
                }, {
                    Log.d(logTag, "postFormData error: ${it.message}")
                    AppConfig2.alixTracker.trackEvent("alix_sdk", "post_form_data_error",
                            mapOf("error_msg" to it.message.toString()))
                })
    }

    /**
     * The delegate's requestLogin receives upc and packageId. On success the result is wrapped in
     * PurchaseCallbackParamModel and passed as a JSON string arg with a null result. Errors get
     * the same defaults as share.
     */
    fun purchase(model: PurchaseParamModel, jsCallback: JsCallback) {
      AppConfig2.alixDelegate?.requestLogin(
        activity,
        model.upc,
        model.packageId, onSuccess = {
          jsCallback.invoke(null, JsonHelper.toString(PurchaseCallbackParamModel(it)))
        }, onError = { code, msg ->
          jsCallback.invoke(WebErrorJSResultModel(msg ?: "", code ?: 101))
        })
    }
}

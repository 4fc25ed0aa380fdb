/*
 * Bridges calls from a web page in a WebView to native features: sharing screenshots or downloaded
 * images, saving images to the gallery, user and auth data, token refresh, audio recording and
 * playback, lesson timing, navigation, nav bar setup and purchases. Each public method takes the
 * JsBridge and a model carrying the page's success callback name, does its native work, often on
 * another thread or after a listener fires, and then reports back through
 * jsBridge.evaluateJavascript with either a result or a WebError carrying a numeric code. Shared
 * state includes one reusable recorder, per-lesson start times with a shared suspend-time record,
 * a queue of callbacks waiting for a token refresh, and callback slots the page sets and clears.
 * EventBus registration follows the fragment lifecycle, so the token-refresh listener works only
 * between the fragment's ON_CREATE and ON_DESTROY.
 */
package com.liulishuo.lingochamp.web.jsbridge

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Base64
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.player2.PlaybackTimer
import config.AppConfig
import app.appcontext.AppContext
import app.config3.RxSchedulers
import audio.codec.OpusSplitProcessor as OpusEncoder
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.liulishuo.center.activity.ImageGalleryActivity
import com.liulishuo.center.download.TempFileDownloader
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.model.PurchaseModel
import com.liulishuo.center.model.RestorePurchaseModel
import com.liulishuo.center.model.SkuDetailResultModel
import com.liulishuo.center.model.SkuParamsModel
import com.liulishuo.center.model.SocialShareCampaign
import com.liulishuo.center.model.SocialShareChannel
import com.liulishuo.center.model.SocialShareChannelModel
import com.liulishuo.center.model.SocialShareDataModel
import com.liulishuo.center.model.SocialShareMetaModel
import com.liulishuo.center.model.SocialShareShareSourceModel
import com.liulishuo.center.model.SocialShareType
import com.liulishuo.center.model.StudyPlanEntranceFrom
import com.liulishuo.center.model.UserTripartiteModel
import com.liulishuo.center.plugin.iml.PurchaseException
import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.router.LCRouter
import com.liulishuo.center.share.ShareManager
import com.liulishuo.center.utils.DataEventUtils
import com.liulishuo.center.utils.LearningTimeUtils
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.center.utils.StoragePermissionHelper
import com.liulishuo.center.utils.disposeOnDestroy
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.lingochamp.scorer.model.RecordResult
import com.liulishuo.lingochamp.web.fragment.WebViewFragment
import com.liulishuo.lingochamp.web.model.AuthDataModel
import com.liulishuo.lingochamp.web.model.ConfigNavbarParamsModel
import com.liulishuo.lingochamp.web.model.DownloadModel
import com.liulishuo.lingochamp.web.model.FEUserModel
import com.liulishuo.lingochamp.web.model.GetRegisterTimeModel
import com.liulishuo.lingochamp.web.model.LibraTimeModel
import com.liulishuo.lingochamp.web.model.LibraUserRecordEditModel
import com.liulishuo.lingochamp.web.model.LibraUserRecordModel
import com.liulishuo.lingochamp.web.model.NavigateModel
import com.liulishuo.lingochamp.web.model.PlayVoiceModel
import com.liulishuo.lingochamp.web.model.PreviewImageModel
import com.liulishuo.lingochamp.web.model.ShareActivityModel
import com.liulishuo.lingochamp.web.model.ShareCommonModel
import com.liulishuo.lingochamp.web.model.StartLessonModel
import com.liulishuo.lingochamp.web.model.StartRecordModel
import com.liulishuo.lingochamp.web.model.StopLessonModel
import com.liulishuo.lingochamp.web.model.SuccessModel
import com.liulishuo.alix.model.TokenInvalidModel
import com.liulishuo.lingochamp.web.model.ZendeskFeedbackModel
import com.liulishuo.lingoweb.JsBridge
import com.liulishuo.lingoweb.handler.IUmsHandler
import com.liulishuo.net.api.TokenInterceptor
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.sdk.utils.BitmapUtils
import com.liulishuo.sdk.utils.FileUtils
import com.liulishuo.ui.dialog.TextDialog
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.subscriber.subscribeQuietly
import com.liulishuo.ui.utils.tryShow
import device.DeviceInfo
import events.CloseActivityEvent
import events.RefreshEvent
import app.util2.GalleryImageSaver
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.observers.DisposableSingleObserver
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import web.libra.LibraApi
import recording.scoring.OpusRecorder as SimpleRecorder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import navigation.AppNavigator
import callbacks.RecordCallback as RecordListener
import user.UserHolder
import app.storage2.StoragePaths
import toast.ToastHelper
import app.ums.UmsPageHandler
import webcommon.NavIcons
import logging.LogUtil
import res.ShareStrings
import com.liulishuo.lingoweb.WebError

/**
 * Page tracking calls such as doUmsAction, pageName and buildPageInfo are delegated to umsHandler,
 * so this class forwards them rather than implementing them.
 */
class LingoJsHandler(private val fragment: WebViewFragment, private val webView: WebView, private val umsHandler: UmsPageHandler) : IUmsHandler by umsHandler {

    /**
     * One recorder is shared by startRecord, startRecordBySocket, cancelRecord and stopRecord. It
     * is created lazily by whichever start method runs first and is then reused, even if the other
     * start method asks for it later.
     */
    private var recorder: SimpleRecorder? = null
    /**
     * The callback properties can be read from outside but are only assigned through the matching
     * setOn... methods and cleared through the clear... methods.
     */
    var dismissCallback: Callback? = null
        private set
    var backPressCallback: Callback? = null
        private set
    var eventCallback: Callback? = null
        private set
    var resumeCallback: Callback? = null
        private set
    /**
     * Fired on every emission of the premium state observable that the init block subscribes to,
     * as long as one is set.
     */
    private var readyCallback: Callback? = null
    /**
     * Callbacks queued by invokeTokenCallback until a valid token is known. They are run and then
     * emptied together by invokePendingCallbacks.
     */
    private val pendingCallbacks = ArrayList<Callback>()
    /**
     * Keyed by lesson id and holding SystemClock.elapsedRealtime() at start. stopLibra reads the
     * entry and then removes it.
     */
    private val lessonStartTimes = HashMap<String, Long>()
    /**
     * Suspend bookkeeping is a single object, not kept per lesson. startLessonTimer replaces it,
     * so pauses are charged to whichever lesson started last.
     */
    private var libraTime = LibraTimeModel()
    var socketCallback: SocketCallback? = null
        private set

    /**
     * The player is built on first use with the fragment's context and lifecycle. Because of this,
     * stopAudioPlayer creates one just to release it if nothing has played yet.
     */
    private val audioPlayer: PlaybackTimer by lazy {
        PlaybackTimer(fragment.requireContext(), fragment.lifecycle)
    }

    init {
        // Fires readyCallback whenever the premium state emits, and the subscription is disposed
        // when the fragment is destroyed.
        PremiumInterestHelper.getPremiumStateObservable()
                .subscribe { readyCallback?.callback() }
                .disposeOnDestroy(fragment)

        // Adding an observer replays lifecycle events up to the current state, so ON_CREATE still
        // arrives and registers the handler even if it is built after the fragment was created.
        fragment.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                // Registration is needed for onTokenRefreshed to receive UserHolder events.
                // Unregistering in onDestroy keeps the bus from holding the handler after the
                // fragment is gone.
                EventBus.getDefault().register(this@LingoJsHandler)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                EventBus.getDefault().unregister(this@LingoJsHandler)
            }
        })
    }

    /**
     * share Manger need SocialShareChannelModel !
     * */
    private fun buildShareChannels(source: String): List<SocialShareChannelModel> {
        // Chooses an ordered list of image-share channels. The EASTER_ACTIVITY entrance and
        // "INVITE_FRIEND2" get their own lists, and any other source, including an empty one, gets
        // the default list. Only the invite list includes WHATSAPP and SAVE_LINK.
        return when {
            source == EntranceType.EASTER_ACTIVITY.name -> {
                listOf(SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.TWITTER.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.FACEBOOK.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.INSTAGRAM.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.LINE.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.MORE_SHARE.value))
            }
            source == "INVITE_FRIEND2" -> {
                listOf(SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.LINE.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.TWITTER.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.WHATSAPP.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.FACEBOOK.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.SAVE_LINK.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.MORE_SHARE.value))
            }
            else -> {
                listOf(SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.FACEBOOK.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.INSTAGRAM.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.TWITTER.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.LINE.value),
                        SocialShareChannelModel(SocialShareType.IMAGE, SocialShareChannel.MORE_SHARE.value))
            }
        }
    }

    /**
     * Every queued callback runs before the list is cleared. Their Boolean results are ignored.
     */
    private fun invokePendingCallbacks() {
        pendingCallbacks.forEach { it.callback() }
        pendingCallbacks.clear()
    }

    /**
     * Renders the WebView into a bitmap, saves it and returns the file path, or "" when the older
     * API path gets an empty picture.
     */
    private fun captureWebView(): String {
        webView.isDrawingCacheEnabled = true
        val savePath: String
        // From Lollipop on, the bitmap covers the full scrolled content, not just the visible
        // area. For example, a view 1080 px wide with contentHeight 2000 and scale 2.5 gives a
        // 1080×5000 bitmap. RGB_565 uses two bytes per pixel, which halves the memory of
        // ARGB_8888.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val newScale = webView.scale
            val newWidth = webView.width
            val newHeight = (webView.contentHeight.times(newScale)).toInt()
            val bmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(bmp)
            webView.draw(canvas)
            // greater or equal to Build.VERSION_CODES.N share pic cache path to provider
            savePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                BitmapUtils.saveBitmap(bmp, GalleryImageSaver.generateImageName(), StoragePaths.tmpDirPath)
            } else {
                BitmapUtils.saveBitmap(bmp, GalleryImageSaver.generateImageName(), StoragePaths.picturesDirPath)
            }
        } else {
            // Older devices use capturePicture instead. A null or zero-sized picture is not drawn,
            // and the method returns an empty path.
            val webSnapShot = webView.capturePicture()
            if (webSnapShot != null && webSnapShot.width > 0 && webSnapShot.height > 0) {
                val bitWeb = Bitmap.createBitmap(webSnapShot.width, webSnapShot.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitWeb)
                webSnapShot.draw(canvas)
                savePath = BitmapUtils.saveBitmap(bitWeb, GalleryImageSaver.generateImageName(), StoragePaths.picturesDirPath)
            } else {
                savePath = ""
            }
        }
        return savePath
    }

    /**
     * Captures the page and shares it to a single channel. The page's success callback runs right
     * away when there is no activity, and otherwise runs after the share call, whatever the
     * share's outcome.
     */
    fun shareToChannel(jsBridge: JsBridge, params: ShareCommonModel) {
        val activity = fragment.safeActivity
        if (activity == null) {
            jsBridge.evaluateJavascript(params.success, null)
            return
        }
        // "common" is mapped to the "more_8_share" channel. Any other value is passed on
        // unchanged.
        val shareChannel = params.channel.let {
            if (it == "common") {
                "more_8_share"
            } else {
                it
            }
        }
        // such delay is for screen shot webview
        webView.postDelayed({
            val shareImagePath = captureWebView()
            val imgUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(activity,
                        activity.packageName,
                        File(shareImagePath))
            } else {
                Uri.parse("file://$shareImagePath")
            }
            val data = SocialShareDataModel(imgPath = shareImagePath, imgUri = imgUri, ums = params.params)
            val shareSource = SocialShareShareSourceModel(custom = params.source)
            ShareManager.share(activity, SocialShareChannelModel(SocialShareType.IMAGE, shareChannel.orEmpty(), data, shareSource = shareSource))

            jsBridge.evaluateJavascript(params.success, null)
        }, 100)
    }

    /**
     * Downloads a remote image to a local file and then opens the share page with channels chosen
     * by buildShareChannels. Both success and failure are reported to params.success.
     */
    fun downloadShareImage(jsBridge: JsBridge, params: ShareActivityModel) {
        OkDownload.Builder(AppContext.getContext()).build()
        val url = params.imgUrl.orEmpty()
        if (url.isBlank()) {
            jsBridge.evaluateJavascript(params.success, WebError("Image url must be not null or blank."))
            return
        }
        val ext = url.substring(url.lastIndexOf('.'))
        val fileName = "halloween${System.currentTimeMillis()}"
        val target = File(StoragePaths.fileFromUriDirPath, "$fileName$ext")
        // Checks that the file name built from the URL stays inside the download directory once
        // resolved. If the extension contained path segments such as "/../", the canonical target
        // would land elsewhere and the call is rejected.
        if (!isInsideDir(File(StoragePaths.fileFromUriDirPath, fileName).canonicalFile.parentFile, target)) {
            jsBridge.evaluateJavascript(params.success, WebError("Invalid image url."))
            return
        }
        val path = target.toString()
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(object : FileDownloadListener() {
                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    }

                    override fun warn(task: BaseDownloadTask?) {
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        // Every source except "INVITE_FRIEND2" is marked as common share data.
                        val isCommon = params.source != "INVITE_FRIEND2"
                        val data = SocialShareDataModel(params.content, params.url, params.hashtag, path,
                                title = AppContext.getString(ShareStrings.shareTitle), isCommon = isCommon)
                        val meta = SocialShareMetaModel(SocialShareType.IMAGE, SocialShareCampaign.UNKNOWN,
                                SocialShareShareSourceModel(custom = params.source), data,
                                buildShareChannels(params.source.orEmpty()))
                        ShareManager.openSharePage(meta)
                        jsBridge.evaluateJavascript(params.success)
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    }

                    // Download failures are logged and passed to the page with the throwable's
                    // text added to the message.
                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        LogUtil.exception("LingoJsHandler", e, "File download failed. ")
                        jsBridge.evaluateJavascript(params.success, WebError("File download failed. \n${e?.toString()}"))
                    }

                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    }
                })
                .start()
    }

    /**
     * Adding a trailing separator to the base keeps sibling directories from matching. With base
     * "/data/dl", a file in "/data/dl2/x.png" fails because the prefix compared is "/data/dl/". A
     * null base always fails.
     */
    private fun isInsideDir(baseDir: File?, file: File): Boolean {
        if (baseDir == null) return false
        val basePath = baseDir.path.let { if (it.endsWith(File.separator)) it else it + File.separator }
        return file.canonicalPath.startsWith(basePath)
    }

    /**
     * Saves a remote image to the gallery after the storage permission check. A blank URL is
     * reported at once as an error. The rest of the work happens in DownloadPermissionListener
     * and, after the download, in DownloadSubscriber.
     */
    fun downloadImage(jsBridge: JsBridge, params: DownloadModel) {
        if (params.imgUrl.isBlank()) {
            jsBridge.evaluateJavascript(params.success, WebError("Image url must be not null or blank."))
            return
        }
        Dexter.withActivity(fragment.baseActivity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(DownloadPermissionListener(params, this, jsBridge))
                .check()
    }

    /**
     * Built fresh on every call, so it reflects the current access token.
     */
    fun getAuthData(): AuthDataModel {
        return AuthDataModel(UserHelper.getAccessToken(),
                AppConfig.getAppFlavor(),
                DeviceInfo.getPlatformToken(),
                DeviceInfo.getPlatformToken())
    }

    fun handleZendeskFeedback(params: ZendeskFeedbackModel) {
    }

    /**
     * config name ->  name
     * config avatar -> avatar
     * config accountType -> type ( 2C or 2B )
     * config studyLanguage -> language user learn
     * isForeignTeacher -> teacher role
     * config isInspector -> inspector
     */
    fun sendUserInfo(jsBridge: JsBridge, params: SuccessModel) {
        // Each display field falls back from the top-level user value to userInfoModel and then to
        // an empty string. The flags default to false when userInfoModel is missing.
        val lc = UserHelper.getUser()
        val callback = params.success
        val name = lc.nick ?: (lc.userInfoModel?.nick ?: "")
        val email = lc.login
        val avatar = lc.avatar ?: (lc.userInfoModel?.avatar ?: "")
        val accountType = if (UserHelper.isTwoCAccount()) "2C" else "2B"
        val studyLanguage = UserHelper.getUser().studyLanguage
        val isForeignTeacher = UserHelper.getUser().userInfoModel?.isForeignTeacher ?: false
        val isInspector = UserHelper.getUser().userInfoModel?.isInspector ?: false
        jsBridge.evaluateJavascript(callback, null, FEUserModel(name, email, avatar,
                accountType, studyLanguage,
                isForeignTeacher, isInspector))
    }

    fun sendRegisterTime(jsBridge: JsBridge, params: GetRegisterTimeModel) {
        val callback = params.success
        // The registration time is sent as its seconds value turned into a string.
        val snapTime = UserHelper.getUser().registerAtSec.toString()
        jsBridge.evaluateJavascript(callback, null, snapTime)
    }

    fun requestStoragePermission() {
        StoragePermissionHelper.instance.request()
    }

    /**
     * Dexter listener for the storage permission. When the permission is granted it downloads on
     * the io scheduler and hands the path to DownloadSubscriber on the main scheduler.
     */
    private class DownloadPermissionListener(private val model: DownloadModel,
                                             private val handler: LingoJsHandler,
                                             private val bridge: JsBridge) : PermissionListener {

        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            // TempFileDownloader runs inside Single.create, so any exception it throws goes to the
            // observer's error path instead of crashing the io thread.
            Single.create<String> { emitter: SingleEmitter<String> ->
                emitter.onSuccess(TempFileDownloader.downloadToTempFile(model.imgUrl).absolutePath)
            }.subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.main())
                    .subscribe(DownloadSubscriber(handler, bridge, model))
        }

        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
            // A permanent denial shows a dialog that leads to this app's system settings page,
            // since the runtime prompt can no longer be shown. A regular denial only shows a
            // toast, and the page gets no callback in either case.
            if (response?.isPermanentlyDenied == true) {
                AlertDialog.Builder(handler.fragment.baseActivity)
                        .setTitle(ShareStrings.storagePermissionTitle)
                        .setMessage(ShareStrings.storagePermissionMessage)
                        .setPositiveButton(ShareStrings.storagePermissionSettings) { dialog, _ ->
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", handler.fragment.baseActivity.packageName, null)
                            intent.data = uri
                            handler.fragment.baseActivity.startActivity(intent)
                            dialog.dismiss()
                        }
                        .setNegativeButton(ShareStrings.storagePermissionCancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
            } else {
                ToastHelper.show(AppContext.getContext(), ShareStrings.storagePermissionDenied)
            }
        }

        override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
            // Continues the request without showing a rationale, so the system prompt appears
            // again.
            token?.continuePermissionRequest()
        }

        private class DownloadSubscriber(private val handler: LingoJsHandler,
                                         private val bridge: JsBridge,
                                         private val model: DownloadModel) : ToastErrorObserver<String>() {
            /**
             * Adds the downloaded file to the gallery, then notifies the page whether or not the
             * insert gave a URI. The toast reports success or failure, and the temp file is
             * deleted afterwards, with delete errors ignored.
             */
            override fun onSuccess(path: String) {
                val uri = GalleryImageSaver.insertImage(handler.fragment.baseActivity, path)
                bridge.evaluateJavascript(model.success)
                ToastHelper.show(AppContext.getContext(), if (uri != null) ShareStrings.saveImageSuccess else ShareStrings.saveImageFailure)
                try {
                    File(path).delete()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Delivered on the main thread whenever a UserHolder event is posted, and releases every
     * callback queued by invokeTokenCallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenRefreshed(event: UserHolder) {
        invokePendingCallbacks()
    }

    /**
     * If the token the page reports differs from the current one and the current one is valid, it
     * has already been refreshed, so the queued callbacks run at once. Otherwise
     * TokenInterceptor.subscribeTokenErrors is called and the callbacks wait for a UserHolder
     * event on the bus.
     */
    fun invokeTokenCallback(param: TokenInvalidModel, callback: Callback?) {
        callback?.let { pendingCallbacks.add(it) }
        when {
            param.token != UserHelper.getUser().accessToken && UserHelper.getUser().isTokenValid() ->
                invokePendingCallbacks()
            else -> TokenInterceptor.subscribeTokenErrors()
        }
    }

    fun finishActivity() {
        fragment.safeActivity?.finish()
    }

    fun setNavBarVisible(visible: Boolean) {
        fragment.viewModel.navBarVisible.value = visible
    }

    fun stopAudioPlayer() {
        audioPlayer.release()
    }

    /**
     * Unlike finishActivity, this also posts CloseActivityEvent for any other subscriber on the
     * bus.
     */
    fun closeActivity() {
        fragment.safeActivity?.finish()
        EventBus.getDefault().post(CloseActivityEvent())
    }

    /**
     * Exceptions from the recorder are logged and not passed to the page. Nothing happens if no
     * recording has ever started.
     */
    fun cancelRecord() {
        try {
            recorder?.cancel()
        } catch (e: Exception) {
            LogUtil.error("web", "cancelRecord", e)
        }
    }

    fun stopRecord() {
        try {
            recorder?.stop()
        } catch (e: Exception) {
            LogUtil.error("web", "stopRecord", e)
        }
    }

    /**
     * Measures lesson time as now minus the start time minus the total suspended time, clamped to
     * between 0 and 10 minutes. For example, a start at 10000, now at 130000 and a suspend of
     * 20000 give 100000 ms, which is appended as 100.0 seconds. A lesson with no recorded start
     * uses 0 as its start and usually clamps to 600000.
     */
    fun stopLibra(jsBridge: JsBridge, lessonModel: StopLessonModel) {
        val totalTime = SystemClock.elapsedRealtime() - (lessonStartTimes[lessonModel.lessonId] ?: 0L) - libraTime.suspendTimeMills
        LogUtil.debug("libra", "stopLibra totalTime:${SystemClock.elapsedRealtime() - (lessonStartTimes[lessonModel.lessonId] ?: 0L)}  suspendTime:${libraTime.suspendTimeMills}")
        val finalTotalTime = 0L.coerceAtLeast(totalTime).coerceAtMost(10 * 60 * 1000L)
        // The start entry is removed, so a second stop for the same lesson measures from 0.
        lessonStartTimes.remove(lessonModel.lessonId)
        // lessonId must parse as a Long here. The same duration in milliseconds then goes to the
        // page and, when needSendDuration is set, to the server.
        LearningTimeUtils.appendLibraTime(finalTotalTime.toFloat() / 1000f, lessonModel.lessonId.toLong(), lessonModel.sessionId)
        jsBridge.evaluateJavascript(lessonModel.success, null, finalTotalTime)
        if (lessonModel.needSendDuration) {
            uploadLibraRecord(lessonModel, finalTotalTime)
        }
        DataEventUtils.enqueueUploadWork()
    }

    private fun logOpusTotalFile(recorder: SimpleRecorder, e: Throwable?, map: Map<*, *>?) {
        LogUtil.debug("web", "opus total file: ${recorder.splitResult.orEmpty()}")
    }

    /**
     * Streams encoded slices to socketCallback while recording, and reports completion to the page
     * once per recording.
     */
    fun startRecordBySocket(bridge: JsBridge, model: StartRecordModel) {
        try {
            if (recorder == null) recorder = SimpleRecorder(false, true)
            recorder?.let {
                var wavOutputFile = ""
                var duration = 0L
                var encodeSent = false
                // The first lambda supplies a fresh timestamped .opus path for the split output.
                it.startSplitProcessing(64000, {
                    File(StoragePaths.fileFromUriDirPath, "${System.currentTimeMillis()}.opus").absolutePath
                }, (object : OpusEncoder.SliceListener {
                    override fun onSliceReady(encodedStr: String) {
                        try {
                            // Every slice goes to socketCallback until completion has been sent.
                            // Completion is sent on the first slice that arrives after
                            // onRecordError has filled wavOutputFile. After that, encodeSent drops
                            // any later slices.
                            if (!encodeSent) {
                                LogUtil.debug("web", "generateOpus")
                                socketCallback?.callback(encodedStr)
                                if (wavOutputFile.isNullOrEmpty().not()) {
                                    val param = StartRecordModel.CompleteParams(duration.toString(), wavOutputFile)
                                    LogUtil.debug("web", "generateOpus finish")
                                    bridge.evaluateJavascript(model.success, null, param)
                                    encodeSent = true
                                }
                            }
                        } catch (e: Exception) {
                            // Errors while forwarding a slice use code 100003. Errors while
                            // starting use 100002.
                            bridge.evaluateJavascript(model.success, WebError(e.message, 100003))
                        }
                    }
                }))
                it.addProcessStopListener { e, result -> logOpusTotalFile(it, e, result) }
                it.setListener(object : RecordListener {
                    override fun onRecordError(e: Throwable?, result: RecordResult?) {
                        // The output path and duration are taken from this listener callback. The
                        // slice handler above and onOpusRecordDone both read these captured vars
                        // later, so they see whatever was assigned here.
                        wavOutputFile = result?.outputFilePath ?: ""
                        duration = (result?.durationInMills ?: 0L)
                    }

                    override fun onProgress(volume: Float) {
                    }

                    override fun onStart() {
                    }

                    override fun onCancel() {
                    }
                })
                // Recording writes a WAV file with a timestamp name into the same directory as the
                // opus output.
                it.startWithId(File(StoragePaths.fileFromUriDirPath, System.currentTimeMillis().toString() + ".wav").absolutePath)
            }
        } catch (e: Exception) {
            bridge.evaluateJavascript(model.success, WebError(e.message.orEmpty(), 100002))
        }
    }

    /**
     * Records to WAV, encodes to opus when processing stops, and sends the opus file to the page
     * as Base64.
     */
    fun startRecord(bridge: JsBridge, model: StartRecordModel) {
        try {
            if (recorder == null) recorder = SimpleRecorder()
            recorder?.let {
                var wavOutputFile = ""
                var duration = 0L
                it.setResultCallback {
                    File(StoragePaths.fileFromUriDirPath, "${System.currentTimeMillis()}.opus").absolutePath
                }
                // duration and wavOutputFile are captured variables, not copies, so
                // onOpusRecordDone gets the values that onRecordError set before the stop.
                it.addProcessStopListener { e, result -> onOpusRecordDone(bridge, model, it, duration, wavOutputFile, e, result) }
                it.setListener(object : RecordListener {
                    override fun onRecordError(e: Throwable?, result: RecordResult?) {
                        wavOutputFile = result?.outputFilePath ?: ""
                        duration = (result?.durationInMills ?: 0L)
                    }

                    override fun onProgress(volume: Float) {
                    }

                    override fun onStart() {
                    }

                    override fun onCancel() {
                    }
                })
                it.startWithId(File(StoragePaths.fileFromUriDirPath, System.currentTimeMillis().toString() + ".wav").absolutePath)
            }
        } catch (e: Exception) {
            bridge.evaluateJavascript(model.success, WebError(e.message.orEmpty(), 100002))
        }
    }

    /**
     * On success, reads the opus file named by recorder.result and sends the duration, the WAV
     * path and the Base64 data. NO_WRAP keeps the Base64 on one line. A read or encode failure
     * reports 100003, and a processing error reports 100002.
     */
    private fun onOpusRecordDone(bridge: JsBridge, model: StartRecordModel, recorder: SimpleRecorder,
                                 duration: Long, wavOutputFile: String, e: Throwable?, result: Map<*, *>?) {
        if (e == null) {
            val opusPath = recorder.result.orEmpty()
            LogUtil.debug("web", "startRecord opus file: $opusPath")
            try {
                val base64 = Base64.encodeToString(FileUtils.readFileBytes(opusPath), Base64.NO_WRAP)
                val param = StartRecordModel.CompleteParams(duration.toString(), wavOutputFile, base64)
                bridge.evaluateJavascript(model.success, null, param)
                LogUtil.debug("web", "onRecordStop opus:${recorder.result} param:$param")
            } catch (e1: Exception) {
                bridge.evaluateJavascript(model.success, WebError(e1.message, 100003))
            }
        } else {
            bridge.evaluateJavascript(model.success, WebError(e.message.orEmpty(), 100002))
        }
    }

    /**
     * Starting any lesson resets the shared suspend record, dropping pauses counted for a lesson
     * started earlier.
     */
    fun startLessonTimer(lessonModel: StartLessonModel) {
        lessonStartTimes[lessonModel.lessonId] = SystemClock.elapsedRealtime()
        libraTime = LibraTimeModel()
    }

    fun previewImage(model: PreviewImageModel) {
        val activity = fragment.context as? BaseActivity
        // The current index falls back to 0 when absent. Nothing is shown when the context is not
        // a BaseActivity.
        activity?.let { ImageGalleryActivity.launch(it, model.images, model.current?.toInt() ?: 0) }
    }

    /**
     * Requires the fragment's context to be a BaseActivity, which owns the subscription. Each
     * value from measureDuration is sent to the page with the uri and requestId, and errors use
     * code 100001.
     */
    fun playVoice(jsBridge: JsBridge, playVoiceModel: PlayVoiceModel) {
        val activity = fragment.context as BaseActivity
        activity.addDisposable(audioPlayer.measureDuration(playVoiceModel.uri)
                .subscribe(
                        { currentTime ->
                            jsBridge.evaluateJavascript(playVoiceModel.success, null, PlayVoiceModel.ParamModel(playVoiceModel.uri, playVoiceModel.requestId, currentTime.toString()))
                        },
                        { throwable ->
                            jsBridge.evaluateJavascript(playVoiceModel.success,
                                    WebError(throwable.message.toString(), 100001))
                        }
                ))
    }

    fun resetPremiumState() {
        PremiumInterestHelper.refreshPremiumSummary()
    }

    fun markSuspendStart() {
        libraTime.suspendStartTime = SystemClock.elapsedRealtime()
    }

    fun markSuspendEnd() {
        // Adds the time since markSuspendStart to the total. For example, a start at 50000 and an
        // end at 58000 add 8000 ms. Without a prior start it adds about zero, and clearing the
        // start makes a repeated call add nothing.
        libraTime.suspendTimeMills += SystemClock.elapsedRealtime() - (libraTime.suspendStartTime ?: SystemClock.elapsedRealtime())
        libraTime.suspendStartTime = null
    }

    fun openWebPage(url: String) {
        AppNavigator.getWebPlugin().launchWebView(AppContext.getContext(), url)
    }

    /**
     * Dispatches on the URL path only, so scheme, host and query do not affect the choice. Returns
     * at once when there is no activity.
     */
    fun navigate(navigateModel: NavigateModel) {
        val activity = fragment.safeActivity ?: return
        try {
            when (Uri.parse(navigateModel.url).path) {
                "/premium_course_entry" -> {
                    AppNavigator.getHomePlugin().launchHomeActivity(activity)
                }
                "/study_plan_entry" -> {
                    AppNavigator.getStudyPlanPlugin().launchStudyPlanFrom(activity, StudyPlanEntranceFrom.pt_report)
                }
                "/common_study_plan_entry" -> {
                    AppNavigator.getHomePlugin().launchHomeActivity(activity)
                }
                "/feedback_page" -> {
                    val category = navigateModel.param?.get("courseType") ?: ""
                    // courseType picks the report source. Any other value, or a missing one,
                    // becomes UNKNOWN.
                    val type = when (category) {
                        "LIBRA" -> MoreSource.LIBRA_LESSON_REPORT
                        "ALIX" -> MoreSource.ALIX_LESSON_REPORT
                        else -> MoreSource.UNKNOWN
                    }
                    val params = hashMapOf(
                            "category" to category,
                            "page_name" to "activity")
                    MoreReportActivity.start(AppContext.getContext(), type,
                            params)
                }
                "/premium_faq" -> {
                    val id = navigateModel.param?.get("id")
                    val faqName = navigateModel.param?.get("name")
                }
                else -> {
                    val builder = Uri.parse(navigateModel.url).buildUpon()
                    navigateModel.param?.forEach { entry ->
                        builder.appendQueryParameter(entry.key, entry.value)
                    }
                    val uri = builder.build()
                    LCRouter.route(uri)
                }
            }
        } catch (e: Exception) {
            // navigation failures are ignored
        }
        // Runs even when routing threw, since exceptions are caught above.
        if (navigateModel.closeWebview) {
            activity.finish()
        }
    }

    fun postRefreshEvent() {
        EventBus.getDefault().post(RefreshEvent())
    }

    /**
     * A null model sets a null title and the back icon, and installs the back-through-history
     * click listener.
     */
    fun configNavbar(model: ConfigNavbarParamsModel?) {
        fragment.viewModel.title.value = model?.title
        fragment.viewModel.leftBtnResId.value = if (model?.hasCloseBtn == true) NavIcons.closeIcon else NavIcons.backIcon
        // With closeOnBack, the button always closes and logs click_close. Otherwise it steps back
        // in web history first and closes only when there is no history. Both paths log the
        // sale-page cancel.
        if (model?.closeOnBack == true) {
            fragment.binding?.setClickListener {
                fragment.baseActivity.finish()
                doUmsAction("click_close", emptyMap())
                trackSalePageCancel()
            }
        } else {
            fragment.binding?.setClickListener {
                if (webView.canGoBack()) {
                    fragment.goBackInWebView()
                } else {
                    fragment.baseActivity.finish()
                    trackSalePageCancel()
                }
            }
        }
    }

    fun purchase(jsBridge: JsBridge, param: PurchaseModel) {
        // Tied to the fragment's disposables, so a purchase result arriving after the fragment is
        // gone is not delivered.
        fragment.addDisposable(AppNavigator.getPremiumPlugin().purchasePremium(fragment.baseActivity, fragment, param, false, umsHandler.buildPageInfo())
                .observeOn(RxSchedulers.main())
                .subscribeWith(PurchaseObserver(jsBridge, param)))
    }

    fun setOnEventCallback(onEventCallback: Callback) {
        eventCallback = onEventCallback
    }

    fun setOnLibraSocketCallback(libraSocketCallback: SocketCallback) {
        socketCallback = libraSocketCallback
    }

    fun setOnDismissCallback(onEventCallback: Callback) {
        dismissCallback = onEventCallback
    }

    fun setOnBackPressCallback(onEventCallback: Callback) {
        backPressCallback = onEventCallback
    }

    fun setOnReadyCallback(callback: Callback) {
        readyCallback = callback
    }

    fun setOnResumeCallback(onEventCallback: Callback) {
        resumeCallback = onEventCallback
    }

    /**
     * Shows the restore message when an activity exists, then reports success to the page in every
     * case.
     */
    fun restorePurchase(jsBridge: JsBridge, param: RestorePurchaseModel) {
        val activity = fragment.safeActivity
        activity?.let {
            TextDialog(it).setMessage(it.getString(ShareStrings.restorePurchaseMessage)).tryShow(it)
        }
        jsBridge.evaluateJavascript(param.success, null)
    }

    fun clearDismissCallback() {
        dismissCallback = null
    }

    fun clearBackPressCallback() {
        backPressCallback = null
    }

    fun clearReadyCallback() {
        readyCallback = null
    }

    fun clearResumeCallback() {
        resumeCallback = null
    }

    fun fetchSkuDetail(jsBridge: JsBridge, param: SkuParamsModel) {
        fragment.addDisposable(AppNavigator.getPremiumPlugin().querySkuDetailsByParams(param, umsHandler.buildPageInfo())
                .observeOn(RxSchedulers.main())
                .subscribeWith(SkuObserver(jsBridge, param)))
    }

    /**
     * Runs synchronously on the calling thread. Failures report code 100004 with the exception
     * message, or "" when it has none.
     */
    fun fetchTripartites(jsBridge: JsBridge, model: UserTripartiteModel) {
        try {
            val tripartitesList = PremiumInterestHelper.getTripartiteResults(model)
            jsBridge.evaluateJavascript(model.success, null, tripartitesList)
        } catch (e: Exception) {
            LogUtil.error("web", "getTripartites", e)
            jsBridge.evaluateJavascript(model.success, WebError(e.message ?: "", 100004))
        }
    }

    private fun uploadLibraRecord(stopLessonModel: StopLessonModel, totalTime: Long) {
        // Sent without waiting and with errors suppressed, so upload failures never reach the
        // page.
        LibraApi.holder.api.postUserRecord(
                LibraUserRecordEditModel(
                        LibraUserRecordModel(stopLessonModel.lessonId,
                                stopLessonModel.sessionId,
                                stopLessonModel.status,
                                totalTime.toFloat())
                )).subscribeQuietly()
    }

    fun doNothing() {
    }

    private fun trackSalePageCancel() {
        // Only the "sale_page" page, as reported by the delegated handler, logs a cancel.
        if (pageName == "sale_page") {
            doUmsAction("click_cancel", linkedMapOf())
        }
    }

    inner class PurchaseObserver(private val bridge: JsBridge,
                                 private val model: PurchaseModel) : DisposableSingleObserver<Any>() {
        override fun onSuccess(t: Any) {
            bridge.evaluateJavascript(model.success, null, JSONObject())
        }

        override fun onError(e: Throwable) {
            // Success sends an empty JSON object. Errors carry the PurchaseException code, or 0
            // for any other throwable.
            bridge.evaluateJavascript(model.success, WebError(null, if (e is PurchaseException) e.code else 0))
        }
    }

    inner class SkuObserver(private val bridge: JsBridge, private val model: SkuParamsModel) : DisposableSingleObserver<SkuDetailResultModel>() {
        override fun onSuccess(t: SkuDetailResultModel) {
            bridge.evaluateJavascript(model.success, null, t)
        }

        override fun onError(e: Throwable) {
            // Same pattern as PurchaseObserver, except that a non-purchase error maps to code 101.
            bridge.evaluateJavascript(model.success, WebError(null, if (e is PurchaseException) e.code else 101))
        }
    }

    interface Callback {
        /**
         * The Boolean result is ignored by every caller in this class.
         */
        fun callback(): Boolean
    }

    interface SocketCallback {
        fun callback(opusStr: String): Boolean
    }
}

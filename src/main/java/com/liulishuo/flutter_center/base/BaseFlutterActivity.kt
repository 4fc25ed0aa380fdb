/*
 * Hosts a Flutter UI in a native page. onCreate builds a FlutterEngine on the Intent's route,
 * starts its default Dart entrypoint and stores it in FlutterEngineCache under an id made of the
 * biz type and this instance's hash code; it then sets up channels and a first-frame timer.
 * replaceFlutterFragment later shows a FlutterFragment bound to that same id, so it has to run
 * after onCreate, and onDestroy destroys and evicts the engine. Activity callbacks such as
 * results, new intents, permissions and memory trims are passed to every attached FlutterFragment.
 * The page also runs an avatar flow: it picks or shoots an image, crops it, uploads it to OSS and
 * sends the new URL to the user profile.
 */
package com.liulishuo.flutter_center.base

import app.analytics.UmsManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import network.ApiFactory
import com.liulishuo.brick.vendor.CameraCrop
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.LCCameraCrop
import com.liulishuo.center.utils.NetConnectivityUtil
import com.liulishuo.flutter_center.channel.FlutterChannelRegistry
import com.liulishuo.flutter_center.channel.impl.CommonEventBridge
import com.liulishuo.flutter_center.channel.impl.NetReachabilityEventBridge
import com.liulishuo.flutter_center.channel.impl.UserLevelEventBridge
import com.liulishuo.model.user.UserInfoModel
import com.liulishuo.net.api.ApiManager
import com.liulishuo.sdk.config.LCAppConfig
import com.liulishuo.sdk.utils.FileType
import com.liulishuo.sdk.utils.FileUtils
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.theartofdev.edmodo.cropper.CropImage
import config.AppConfig
import app.appcontext.AppContext
import app.config3.RxSchedulers
import fallback.ErrorFallback
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import app.flutter.log.FlutterLogger
import navigation.AppNavigator
import app.network.NetworkPlugin
import okhttp3.OkHttpClient
import app.oss.OssHelper
import app.resids.layout.StringResIds
import app.resids.layout.ViewIdResIds
import app.util2.TempDirs

/**
 * Base Activity hosting a Flutter UI.
 * <ol>
 *   <li>Creates a [FlutterEngine] per page, keeps it in [FlutterEngineCache] and destroys it with the page.</li>
 *   <li>Hosts the [FlutterFragment] via [replaceFlutterFragment].</li>
 *   <li>Sets up the channels through [configureChannels]; subclasses override it to add their own.</li>
 *   <li>Forwards Activity callbacks to the embedded Fragment.</li>
 *   <li>Reports the first frame rendering time.</li>
 * </ol>
 */
open class BaseFlutterActivity : BaseActivity(), FlutterUiDisplayListener, NetworkPlugin.ConfigCallback {

    /**
     * Released in onDestroy by clearing its call handler.
     */
    private var methodChannel: MethodChannel? = null
    /**
     * Returned by getPluginRegistry and handed to FlutterChannelRegistry in configureChannels; a
     * subclass can supply another by overriding the getter.
     */
    private var pluginRegistry: ErrorFallback? = null
    /**
     * Created once in initData through initCameraCrop; handleCropResult and showImageChooser both
     * rely on it.
     */
    private var cameraCrop: LCCameraCrop? = null

    /**
     * 相机裁剪参数
     */
    private val cropWidth = 480
    /**
     * Both values go to setAspectRatio together with setFixAspectRatio(true), so 480 by 480 locks
     * the crop box to a square.
     */
    private val cropHeight = 480

    /**
     * Identifier of this page's engine in [FlutterEngineCache].
     */
    private lateinit var cacheEngineId: String

    /**
     * Page type, used in the engine cache id and in the first frame report.
     */
    private var bizType = "common"

    /**
     * The route used when the [Intent] carries no route.
     */
    private var defaultRoute = "/"

    /**
     *  The flag for whether [onPostResume] is available.
     *  By default, [onPostResume] should be pushed to the [FlutterFragment].
     */
    private var dispatchPostResume = true

    /**
     * Registers [disposable] with this page's disposables.
     */
    override fun addDisposable2(disposable: Disposable) {
        this.addDisposable(disposable)
    }

    /**
     * Works as a two-step flow keyed by request code: a camera or gallery result opens the cropper
     * on its URI, and the cropper's own result is turned into a file path and uploaded. Any
     * exception here, including a null data for REQUEST_CALENDAR hitting the !! operators, is
     * logged instead of thrown.
     */
    private fun handleCropResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            when (requestCode) {
                // The cropper has finished: its URI is resolved to a local file path, and the
                // result is observed on the main thread before the upload chain starts.
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    try {
                        val result = CropImage.getActivityResult(data)
                        FileUtils.getFileSingle(this.mContext, result.uri)
                            .observeOn(RxSchedulers.main())
                            .subscribe { url, e ->
                                if (url != null) {
                                    saveAndUploadAvatar(url)
                                } else {
                                    // The callback gets either a path or an error, so a null path
                                    // means e holds the cause.
                                    FlutterLogger.logError(TAG, e, "uri2FilePath error")
                                }
                            }
                    } catch (e: Exception) {
                        FlutterLogger.logError(TAG, e, "upload image error")
                    }
                }
                // Camera capture: cameraCrop is non-null only after initCameraCrop has run in
                // initData.
                CameraCrop.REQUEST_CAMERA -> {
                    cameraCrop!!.getUri(data) {
                        // 没有 URI 时就没有图片可以裁剪，不做处理
                        it?.apply {
                            CropImage.activity(it).setAspectRatio(cropWidth, cropHeight).setFixAspectRatio(true).start(mContext)
                        }
                    }
                }
                // Gallery pick: the picked URI goes straight into the same square cropper.
                CameraCrop.REQUEST_CALENDAR -> {
                    val uri = data!!.data!!
                    CropImage.activity(uri).setAspectRatio(cropWidth, cropHeight).setFixAspectRatio(true).start(mContext)
                }
            }
        } catch (e: Exception) {
            FlutterLogger.logError(TAG, e, "onActivityResult")
        }
    }

    /**
     * Chains two network steps. The OSS upload runs on the io scheduler and emits the public URL,
     * flatMap sends that URL to the profile API, and the result is observed on main with a
     * progress dialog covering the whole chain. Success stores the returned user through
     * UserInfoSubscriber, and a failure in either step ends in that observer's error handling.
     */
    private fun saveAndUploadAvatar(url: String) {
        val fileName = OssHelper.generateFileName(FileType.JPG)
        Single.create { emitter: SingleEmitter<String> ->
            uploadAvatarToOss(url, fileName, emitter)
        }.subscribeOn(RxSchedulers.io()).flatMap { avatarUrl: String ->
            uploadAvatarUrl(avatarUrl)
        }.observeOn(RxSchedulers.main()).compose(ProgressDialogTransformer(mContext)).subscribe(UserInfoSubscriber())
    }

    /**
     * 上传头像到oss
     */
    private fun uploadAvatarToOss(
        filePath: String,
        fileName: String,
        emitter: SingleEmitter<String>
    ) {
        val ossHelper = OssHelper
        // This upload blocks, and it runs on the io thread because of subscribeOn in
        // saveAndUploadAvatar. The same "common" value is passed to buildUrl below, so the emitted
        // URL names the uploaded object.
        val ossResponse = ossHelper.upload(filePath, fileName, "common")
        if (ossResponse.isSuccessful) {
            emitter.onSuccess(ossHelper.buildUrl(fileName, "common"))
        } else {
            // The response body text becomes the error message passed downstream.
            emitter.onError(Exception(ossResponse.bodyString))
        }
    }

    /**
     * 更新用户头像到服务器
     */
    private fun uploadAvatarUrl(avatarUrl: String): SingleSource<UserInfoModel> {
        FlutterLogger.logDebug(TAG, "avatar = $avatarUrl")
        // Only the avatar field is set; every other field keeps its constructor default.
        val userInfoModel = UserInfoModel(avatar = avatarUrl)
        return updateAvatar(userInfoModel)
    }

    /**
     * Only success is handled here, by storing the returned model in UserHelper; errors are left
     * to ToastErrorObserver.
     */
    private class UserInfoSubscriber : ToastErrorObserver<UserInfoModel>() {
        override fun onSuccess(t: UserInfoModel) {
            UserHelper.updateUserInfoModel(t)
        }
    }

    /**
     * 调用上传头像接口
     */
    private fun updateAvatar(
        userInfoModel: UserInfoModel
    ) = AppNavigator.getMinePlugin().updateUserInfo(userInfoModel)

    //InitCameraCrop
    private fun initCameraCrop() {
        // Repeated initData calls keep the first instance.
        if (cameraCrop == null) {
            cameraCrop =
                LCCameraCrop(
                    this.mContext,
                    null,
                    TempDirs.INSTANCE.dirName,
                    TempDirs.INSTANCE.providerAuthority,
                    { crop ->
                        onCropCompleted(crop)
                    }
                )
        }
    }

    private fun onCropCompleted(cameraCrop: CameraCrop) {
        // Nothing to do.
    }

    /**
     * 是否需要回传Resume事件
     */
    open fun shouldDispatchPostResume(): Boolean {
        // Defaults to true; a subclass overrides this to stop onPostResume from reaching the
        // FlutterFragment.
        return dispatchPostResume
    }

    /**
     * 相机裁剪，uri 或相机，详情请看 [LCCameraCrop]
     */
    fun showImageChooser() {
        // Does nothing if initCameraCrop has not run yet. The chosen image comes back through
        // onActivityResult and then handleCropResult.
        cameraCrop?.chose(AppContext.getString(StringResIds.IMAGE_CHOOSER))
    }

    /**
     * 定义当前页面所有的Channel.
     * 通过复写此方法可自行注入不同的Channel。
     * @param engine 当前活动的[FlutterEngine]
     */
    open fun configureChannels(engine: FlutterEngine) {
        // Called from onCreate only when a new engine was built, so each engine gets these
        // handlers once. An override should call super to keep the shared channels, as
        // CommonFlutterActivity does.
        FlutterChannelRegistry.registerChannels(engine, this, getPluginRegistry())

        // 公共业务事件
        EventChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/common_event")
            .setStreamHandler(commonEventBridge)
        // 用户等级事件
        EventChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/user_level_event")
            .setStreamHandler(userLevelEventBridge)
        // 监听网络状态变化
        EventChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/reachability")
            .setStreamHandler(netWorkStateBirdge)
    }

    /**
     * Must run before cacheEngineId is read, because reading the lateinit field earlier throws
     * UninitializedPropertyAccessException; onCreate calls it first.
     */
    protected fun setCacheEngineId(q: String) {
        cacheEngineId = q
    }

    override fun getHttpClient(): OkHttpClient {
        return ApiFactory.getApiManager().buildClient(false)
    }

    override fun initData(
        savedInstanceState: Bundle?,
        intent: Bundle?
    ) {
        super.initData(savedInstanceState, intent)
        initCameraCrop()
    }

    /**
     * Maps a base URL type name to a host plus an API prefix; for example "accountV3" gives the
     * ACCOUNT host followed by "api/v3/", and "mainHost" is the only case with no prefix. The
     * dev-build flag goes to ApiManager.toAbsoluteUrl along with the result.
     */
    override fun buildUrl(baseUrlType: String): String {
        return ApiManager.toAbsoluteUrl(
            when (baseUrlType) {
                "brunei" ->
                    LCAppConfig.Host.SHARE.url() + "v1/"
                "account" ->
                    LCAppConfig.Host.ACCOUNT.url() + "api/v2/"
                "accountV3" ->
                    LCAppConfig.Host.ACCOUNT.url() + "api/v3/"
                "cache" ->
                    LCAppConfig.Host.CACHE.url() + "Grape/development/"
                "event" ->
                    LCAppConfig.Host.UMS.url() + "v1/"
                "push" ->
                    LCAppConfig.Host.PUSH.url() + "v1/"
                "main" ->
                    LCAppConfig.Host.MAIN.url() + "v1/"
                "mainHost" ->
                    LCAppConfig.Host.UTC_TIME.url()
                "alixTokyo" ->
                    LCAppConfig.Host.ALIX_TOKYO.url() + "v1/"
                else -> {
                    // An unrecognized name is logged and falls back to the MAIN host with "v1/",
                    // so it still yields a URL instead of failing.
                    FlutterLogger.logDebug(this, "Unknown baseUrlType $baseUrlType")
                    LCAppConfig.Host.MAIN.url() + "v1/"
                }
            }, AppConfig.isDevBuild()
        )
    }

    override fun getIoScheduler(): Scheduler {
        return RxSchedulers.io()
    }

    /**
     * Identifier of this page's engine in [FlutterEngineCache].
     */
    protected fun getCacheEngineId(): String {
        return cacheEngineId
    }

    /**
     * Built lazily the first time configureChannels registers it, then kept for the activity's
     * lifetime.
     */
    private val commonEventBridge by lazy {
        CommonEventBridge(this)
    }

    /**
     * 获取插件registry
     */
    open fun getPluginRegistry(): ErrorFallback? {
        return pluginRegistry
    }

    open fun getBizType(): String {
        return bizType
    }

    open fun getDefaultRoute(): String {
        return defaultRoute
    }

    /**
     * 网络状态变化
     */
    val netWorkStateBirdge by lazy {
        NetReachabilityEventBridge()
    }

    /**
     * Initial route to boot [FlutterEngine]
     */
    val initialRoute: String
        get() {
            // This extra is set by CommonFlutterActivity.launch and is read when onCreate builds
            // the engine.
            val intentRoute = intent.getStringExtra("BUNDLE_PAGE_ROUTE")
            return intentRoute ?: getDefaultRoute()
        }

    protected val userLevelEventBridge by lazy {
        UserLevelEventBridge()
    }

    /**
     * Registered in onCreate and removed in onDestroy; every connectivity change pushes
     * reachability to Flutter through the event bridge.
     */
    private val reachabilityListener = object : NetConnectivityUtil.NetworkChangeListener {
        override fun onReachabilityChanged(type: NetConnectivityUtil.ReachabilityEnum) {
            netWorkStateBirdge.sendReachability()
        }
    }

    /**
     * Every attached FlutterFragment receives the result before handleCropResult checks for the
     * crop and camera codes.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is FlutterFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
        handleCropResult(requestCode, resultCode, data)
    }

    /**
     * super is not called, so the page is not finished here; only FlutterFragments that are
     * currently visible receive the back event.
     */
    override fun onBackPressed() {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.isVisible && fragment is FlutterFragment) {
                fragment.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Adding hashCode makes the id differ per instance; for example bizType "common" gives
        // "common-123456". A recreated activity therefore gets a new id and a new engine.
        setCacheEngineId("${getBizType()}-${this.hashCode()}")
        // entry for the route. After [FlutterEngine] has been created successfully, the
        // specific page can be magically shown out based on [initialRoute]
        val startTime = SystemClock.elapsedRealtime()
        // Only a missing id builds an engine, and because the id includes this instance's hash
        // code this branch normally runs once per activity instance. startTime is taken before
        // engine creation, so the reported duration includes engine and Dart startup.
        if (!FlutterEngineCache.getInstance().contains(cacheEngineId)) {
            //不存在才浪费时间构建
            val dartEntrypointUri = initialRoute
            val flutterEngine = FlutterEngine(AppContext.getContext())
            val channel = flutterEngine.navigationChannel
            // The initial route has to be set before the Dart entrypoint runs, or Flutter starts
            // on its default route.
            channel.setInitialRoute(dartEntrypointUri)
            // entry for the default entrypoint
            flutterEngine
                .dartExecutor
                .executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
            FlutterEngineCache.getInstance().put(cacheEngineId, flutterEngine)

            //创建缓冲完成后开启监听并开发需要的channel
            FlutterEngineCache.getInstance().get(cacheEngineId)?.run {
                renderer.addIsDisplayingFlutterUiListener(
                    FirstFrameRendererListener(
                        engine = this,
                        startTime = startTime,
                        activity = this@BaseFlutterActivity
                    )
                )
                configureChannels(this)
            }
        }

        // 页面重建时，让恢复出来的 FlutterFragment 使用当前页面的引擎
        if (savedInstanceState != null) {
            // Restored fragments still carry the engine id saved by the previous instance.
            // Rewriting "cached_engine_id" in their arguments before attach points them at the
            // engine built above. This must be registered before super.onCreate, where the
            // FragmentManager restores fragments, and passing true also covers nested fragments.
            supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentPreAttached(
                        fm: FragmentManager,
                        f: Fragment,
                        context: Context
                    ) {
                        super.onFragmentPreAttached(fm, f, context)
                        if (f is FlutterFragment) {
                            f.arguments?.putString(
                                "cached_engine_id",
                                cacheEngineId
                            )
                        }
                    }
                },
                true
            )
        }
        // 注册监听网络状态变化
        NetConnectivityUtil.addListener(reachabilityListener)
        //立刻通知flutter更新网络状态
        netWorkStateBirdge.sendReachability()
        // Runs last, so the engine, cache id and fragment callback already exist when restored
        // fragments attach.
        super.onCreate(savedInstanceState)
    }

    /**
     * Order matters here: the engine is destroyed and removed from the cache only after
     * super.onDestroy has torn down the page's fragments.
     */
    override fun onDestroy() {
        methodChannel?.apply {
            // 销毁时，释放MethodChannel监听
            this.setMethodCallHandler(null)
        }
        NetConnectivityUtil.removeListener(reachabilityListener)
        super.onDestroy()
        // get returns null once the id has been removed, so repeating these two steps does
        // nothing.
        FlutterEngineCache.getInstance().get(cacheEngineId)?.destroy()
        FlutterEngineCache.getInstance().remove(cacheEngineId)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is FlutterFragment) {
                fragment.onNewIntent(intent)
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        if (shouldDispatchPostResume()) {
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is FlutterFragment) {
                    fragment.onPostResume()
                }
            }
        }
    }

    /**
     * super is not called; the result goes only to the attached FlutterFragments.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is FlutterFragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is FlutterFragment) {
                fragment.onTrimMemory(level)
            }
        }
    }

    override fun onUserLeaveHint() {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is FlutterFragment) {
                fragment.onUserLeaveHint()
            }
        }
    }

    override val statusBarColor: Int?
        get() = null

    override fun onFlutterUiDisplayed() {
        // Nothing to do.
    }

    override fun onFlutterUiNoLongerDisplayed() {
        // Nothing to do.
    }

    companion object {
        private const val TAG = "BaseFlutterActivity"
    }

    /**
     * A one-shot timer that removes itself on the first displayed or no-longer-displayed event, so
     * at most one frame is reported. The duration is the elapsed time since onCreate; for example
     * a start at 1000 ms and a display at 1450 ms records "450" together with the page's biz type.
     */
    private class FirstFrameRendererListener(
        private val engine: FlutterEngine,
        private val startTime: Long,
        private val activity: BaseFlutterActivity
    ) : FlutterUiDisplayListener {
        override fun onFlutterUiDisplayed() {
            engine.renderer.removeIsDisplayingFlutterUiListener(this)
            val endTime = SystemClock.elapsedRealtime()
            val cost = endTime - startTime
            UmsManager.recordAction(
                "first_frame_renderer_time",
                mutableMapOf(
                    "duration" to cost.toString(),
                    "type" to activity.getBizType()
                ), "perf", "flutter"
            )
        }

        /**
         * Removed without reporting, so a UI that stops displaying before its first frame sends no
         * timing.
         */
        override fun onFlutterUiNoLongerDisplayed() {
            engine.renderer.removeIsDisplayingFlutterUiListener(this)
        }
    }

    /**
     * Shows this page's engine: puts its FlutterFragment into the page.
     */
    fun startEngine(keepAlive: Boolean = false) = replaceFlutterFragment(userManager = keepAlive)

    /**
     * 替换FlutterFragment
     * @param tag Fragment 的 tag
     * @param vId 承载 FlutterFragment 的容器 id
     */
    fun replaceFlutterFragment(
        tag: String = "FLUTTER_FRAGMENT",
        userManager: Boolean = false,
        @IdRes vId: Int = ViewIdResIds.ACTION_ID
    ) {
        // Binds to the engine cached in onCreate by id, so calling this before onCreate has set
        // cacheEngineId throws. replace drops any fragment already in vId.
        val flutterFragment = FlutterFragment.withCachedEngine(
            cacheEngineId
        ).build<FlutterFragment>()

        // commit is asynchronous, so the fragment attaches on a later main-thread pass and not
        // before this method returns.
        this.supportFragmentManager
            .beginTransaction()
            .replace(vId, flutterFragment, tag)
            .commit()
        System.currentTimeMillis()
    }
}

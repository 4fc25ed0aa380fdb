/*
 * Hosts the home Flutter screen. start builds an intent that carries a "/home" route URL with
 * source, target route, dialog-start and optional tab parameters. onNewIntent parses that URL into
 * a HomePageModel, which is held until the next onResume and then sent over the switch-page event
 * channel. configureChannels wires the error-report, login, payment, study-plan and report method
 * channels, and the report handler also serves upload. Companion fields are shared by all
 * instances. Each instance registers itself with HomePlugin on create and unregisters on destroy
 * only while it is still the registered one.
 */
package com.liulishuo.lingochamp.home.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.lifecycle.ActivityTracker
import app.report.ReportUploader
import app.report.UploadCallback
import com.liulishuo.center.router.LinkUrlBuilder
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.flutter_center.channel.impl.BindStatusBridge
import com.liulishuo.flutter_center.channel.impl.ErrorReportBridge
import com.liulishuo.flutter_center.channel.impl.HomePageEventBridge
import com.liulishuo.flutter_center.channel.impl.PaymentStatusBridge
import com.liulishuo.flutter_center.model.HomePageModel
import com.liulishuo.flutter_center.model.PageRouteModel
import com.liulishuo.lingochamp.home.BaseFlutterHomeActivity
import com.liulishuo.lingochamp.home.HomePlugin
import com.liulishuo.lingochamp.home.dialog.HomeDialogController
import com.liulishuo.lingochamp.home.flutterbridge.StudyPlanMethodBridge
import com.liulishuo.report.CourseReportModel
import navigation.AppNavigator
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

class FlutterHomeActivity: BaseFlutterHomeActivity(), ReportUploader {
    companion object {
        /**
         * Written by HomePlugin.selectHomeTab and read by the dialog page provider set in
         * initView.
         */
        var currentPage: String = "page_learn"

        /**
         * This flag is process-wide, so only the very first resume of any instance skips the
         * premium refresh.
         */
        private var isFirstLaunch = true

        /**
         * The instance most recently registered with HomePlugin.
         */
        private var registeredInstance: FlutterHomeActivity? = null

        fun start(context: Context, tabName: String?, source: String?, targetRoute: String?, dialogTaskStart: String?) {
            val intent = Intent(context, FlutterHomeActivity::class.java)
                .apply {
                    // NEW_TASK lets start work with a non-Activity context such as the application
                    // context.
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    val topActivity = ActivityTracker.findFirstVisibleActivity()
                    // When the visible activity is not the home screen, CLEAR_TASK wipes the task
                    // so home becomes its root; when home is already on top, the task is kept.
                    if (topActivity !is FlutterHomeActivity) {
                        this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }

                    // Null arguments become empty strings, so these three keys are always present;
                    // tab_name is added only when non-null. For example, start(ctx, null, "push",
                    // null, null) gives source=push with empty target_route and dialog values, and
                    // no tab_name.
                    val params = mutableMapOf<String, String>(
                        "source" to (source ?: ""),
                        "target_route" to (targetRoute ?: ""),
                        "dialog_task_start_after_page_resume" to (dialogTaskStart ?: "")
                    )
                        .apply {
                            if (tabName != null) {
                                put("tab_name", tabName)
                            }
                        }

                    // parsePageRoute reads this same extra key.
                    this.putExtra(
                        "BUNDLE_PAGE_ROUTE",
                        LinkUrlBuilder.buildUrl("/home", params)
                    )
                }

            context.startActivity(intent)
        }
    }

    /**
     * Set by parsePageRoute, then sent and cleared in onResume.
     */
    private var pendingPage: HomePageModel? = null

    /**
     * Stays null until configureChannels runs; while it is null, upload reports false.
     */
    private var reportHandler: ReportUploader? = null

    private var umsPageName = "home"

    override fun getBizType() = umsPageName

    private var route = "/home"

    override fun getDefaultRoute() = route

    /**
     * lazy keeps a single bridge, so the channel registered here and the sender in onResume are
     * the same object.
     */
    private val switchPageEventBridge by lazy { HomePageEventBridge() }

    override fun configureChannels(engine: FlutterEngine) {
        super.configureChannels(engine)
        MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/error_reporting").let {
            it.setMethodCallHandler(ErrorReportBridge(this, it))
        }

        MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/login_bind").let {
            it.setMethodCallHandler(BindStatusBridge(this, it))
            // The same channel is handed to the login plugin as well as the bind bridge.
            AppNavigator.getLoginPlugin().onLoginResult(it)
        }

        MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/payment").let {
            it.setMethodCallHandler(PaymentStatusBridge(this, it))
            AppNavigator.getPayPlugin().onStubEntranceResult(it)
        }

        MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/study_plan_method").let {
            it.setMethodCallHandler(StudyPlanMethodBridge(it))
        }

        EventChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/switch_page_event")
            .setStreamHandler(switchPageEventBridge)

        MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/report").let {
            // Both casts throw ClassCastException unless the returned handler implements
            // MethodCallHandler and ReportUploader.
            val handler = AppNavigator.getReportPlugin().openReportShare(this, it) as MethodChannel.MethodCallHandler
            it.setMethodCallHandler(handler)
            reportHandler = handler as ReportUploader
        }
    }

    override fun initData(extras: Bundle?, savedState: Bundle?) {
        // The UMS context is set before the base initData runs.
        initUmsContext("app", "app_home")
        super.initData(extras, savedState)
        initFlutterCenter()
    }

    override fun initView() {
        super.initView()
        // The provider is evaluated on each call, so later currentPage changes are reflected.
        HomeDialogController.getInstance().setPageProvider {
            HomeDialogController.toDialogShownPage(currentPage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (AppNavigator.getHomePlugin() as HomePlugin).setActivity(this)
        registeredInstance = this

        startEngine()
    }

    override fun onDestroy() {
        // Unregistering makes HomePlugin.upload report false once this activity is gone, unless a
        // newer home activity has registered since.
        super.onDestroy()

        // The identity check keeps a newer instance registered. For example, if A is created, then
        // B, then A is destroyed, B stays registered.
        if (registeredInstance === this) {
            registeredInstance = null
            (AppNavigator.getHomePlugin() as HomePlugin).setActivity(null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Android calls onResume after onNewIntent, so the parsed page is sent on that next
        // resume.
        parsePageRoute(intent)
    }

    override fun onResume() {
        super.onResume()

        // Every resume after the first, in any instance, refreshes the premium summary.
        if (isFirstLaunch.not()) {
            PremiumInterestHelper.refreshPremiumSummary()
        }

        isFirstLaunch = false

        pendingPage?.let {
            switchPageEventBridge.sendHomePage(it)
        }
        // Clearing the page means later resumes do not send it again.
        pendingPage = null
    }

    override fun upload(report: CourseReportModel, callback: UploadCallback) {
        if (reportHandler != null) {
            reportHandler?.upload(report, callback)
        } else {
            callback.onResult(false)
        }
    }

    private fun parsePageRoute(intent: Intent) {
        // A missing extra returns early and leaves any earlier pending page in place.
        val uri = intent.getStringExtra("BUNDLE_PAGE_ROUTE")?.let { Uri.parse(it) }
        val pageRoute = uri?.let {
            HomePageModel(
                it.getQueryParameter("tab_name") ?: "",
                it.getQueryParameter("source") ?: "",
                PageRouteModel(
                    it.getQueryParameter("target_route") ?: ""
                )
            )
        } ?: return

        // A route with an empty tab and an empty target route is ignored. For example, a URL with
        // only source=push leaves pendingPage unchanged.
        if (pageRoute.tab.isEmpty() && pageRoute.pageRouteModel?.routePath.isNullOrEmpty()) return

        pendingPage = pageRoute
    }

    private fun initFlutterCenter() {
        // This runs on every initData, after the base initialization.
        AppNavigator.getFlutterCenterPlugin().clearFlutterCache()
    }
}

/*
 * Hosts a WebView in a fragment: it reads the start URL, title and keep-alive flag from its
 * arguments, rewrites the URL with the locale, status-bar height, study language and current
 * token, and then creates and loads the WebView once the view exists. The query parameters
 * webviewFitMode, navigationStyle and bgColor drive the nav bar, status bar and background, always
 * through parseUrlParams followed by applyNavStyle. That pair runs again on in-page navigation,
 * back navigation, UrlHolder events and resume. The WebView client sends special links to
 * purchase, close and in-app routing, serves asset and prefetched responses, and shows an error
 * dialog with retry. Preload mode, used when the host is not WebViewActivity, builds with the
 * application context and skips back handling, disposable tracking and WebView destruction.
 */
package com.liulishuo.lingochamp.web.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.core.view.postDelayed
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProviders
import config.AppConfig
import app.appcontext.AppContext
import device.DeviceInfo
import events.NetworkErrorEvent
import app.content.ProductIdParam
import app.content.UrlHolder
import navigation.AppNavigator
import app.ums.UmsPageHandler
import app.res.ColorRes2
import uiutil.pxToDp
import web.view.WebViewAdapter
import web.binding.WebViewBinding
import webcommon.ColorRes
import res.LayoutIds
import logging.LogUtil
import webcommon.StringRes
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.router.LCRouter
import com.liulishuo.center.utils.AssetWebResourceLoader
import com.liulishuo.pellelix.language.LCLanguage
import com.liulishuo.lingochamp.web.activity.WebViewActivity
import com.liulishuo.lingochamp.web.data.WebViewViewModel
import com.liulishuo.lingochamp.web.jsbridge.LingoJsBridge
import com.liulishuo.lingochamp.web.jsbridge.LingoJsHandler
import com.liulishuo.lingochamp.web.model.ConfigNavbarParamsModel
import com.liulishuo.lingochamp.web.utils.CallbackChromeClient
import com.liulishuo.lingochamp.web.utils.CallbackWebViewClient
import com.liulishuo.lingochamp.web.utils.OkHttpUrlFetcher2
import com.liulishuo.lingochamp.web.utils.PageLoadTracker
import com.liulishuo.lingochamp.web.utils.WebHostUtil
import com.liulishuo.lingochamp.web.utils.WebViewJsEvaluator
import com.liulishuo.lingoweb.LingoWeb
import com.liulishuo.lingoweb.cache.OkHttpNetwork
import com.liulishuo.lingoweb.cache.PreFetchManager
import com.liulishuo.lingoweb.cache.PreFetchRequestInterceptor
import com.liulishuo.sdk.config.LCAppConfig
import com.liulishuo.lingoweb.utils.UserAgentUtil
import com.liulishuo.thanos.webview.WebViewPerformanceReporter
import com.liulishuo.ui.dialog.CommonErrorDialog
import com.liulishuo.ui.fragment.AbsBaseFragment
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.utils.DrawUtils
import com.liulishuo.ui.utils.ScreenUtils
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.disposables.Disposable
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebViewFragment : AbsBaseFragment() {

    companion object {
        private const val TAG = "WebViewFragment"
        const val BUNDLE_URL = "url"
        const val BUNDLE_TITLE = "title"
        const val BUNDLE_KEEP = "keep"
        private const val WEBVIEW_FIT_MODE = "webviewFitMode"
        private const val NAV_STYLE = "navigationStyle"
        private const val TOKEN = "token"
        private const val BG_COLOR = "bgColor"
        private const val STATUS_BAR = "statusBarHeight"
        private const val STUDY_LANGUAGE = "study_language"
        private const val UPDATE_INTEREST = "update_interest"
        private const val GRAPE_LINK_PREFIX = "grape://"
        /**
         * The URL passes through WebHostUtil.replaceBetaHost before it is stored, so the fragment
         * only ever sees the rewritten host; the title may be null and is replaced by an empty
         * string when configuring the nav bar.
         */
        fun newInstance(url: String, title: String?, keepAlive: Boolean) =
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_URL, WebHostUtil.replaceBetaHost(url))
                    putString(BUNDLE_TITLE, title)
                    putBoolean(BUNDLE_KEEP, keepAlive)
                }
            }
    }

    /**
     * This holds the localized URL built in onParseArguments, and it is replaced when a non-empty
     * UrlHolder event arrives.
     */
    var url: String? = null
        private set
    private var title: String? = null
    /**
     * This is set in onParseArguments from the host activity type, so it must not be read before
     * arguments are parsed.
     */
    private var preload: Boolean = false

    var binding: WebViewBinding? = null
        private set
    var webView: WebView? = null
        private set
    private var jsHandler: LingoJsHandler? = null

    private var loadDuration = 0L

    /**
     * The callback is held between onFileChooser and onActivityResult, and it is cleared after one
     * value is delivered.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * This stays true when the argument is missing as well as by default.
     */
    private var keepAlive: Boolean = true

    val viewModel by lazy { ViewModelProviders.of(this).get(WebViewViewModel::class.java) }

    /**
     * fitMode "immersion" hides the nav bar and shows the back button; any other value, including
     * empty, keeps the nav bar.
     */
    private var fitMode = ""
    private var navStyle = "light"
    private var bgColor: Int = Color.WHITE

    /**
     * This is reset when the WebView is created, so loadDuration counts from creation: set at 1000
     * ms elapsed and finished at 1800 ms gives 800.
     */
    private var startTime = SystemClock.elapsedRealtime()
    private var loadMonitor = PageLoadTracker()

    fun isKeepAlive() = keepAlive

    override fun getBaseActivity(): BaseActivity = activity as BaseActivity

    /**
     * This returns null when the fragment is detached, whereas baseActivity's cast fails when the
     * activity is absent.
     */
    val safeActivity get() = when (isAdded) {
        true -> baseActivity
        false -> null
    }

    /**
     * The ":lang" placeholder is replaced first, then the query is rebuilt with statusBarHeight
     * (in dp) and study_language ahead of the original keys in their original order. For example
     * "/p/:lang?token=old&a=1" becomes
     * "/p/<locale>?statusBarHeight=24&study_language=…&token=<current>&a=1". Any exception leaves
     * url unchanged, because the assignment happens only after the whole chain succeeds.
     */
    private fun buildLocalizedUrl() {
        try {
            url = url?.replace(":lang", LCLanguage.getLocale())?.let { url1 ->
                url1.toUri().let { uri ->
                    uri.queryParameterNames.let { keys ->
                        uri.buildUpon()
                            .clearQuery()
                            .also { builder ->
                                builder.appendQueryParameter(
                                    STATUS_BAR,
                                    pxToDp(ScreenUtils.getStatusBarHeight()).toString()
                                )
                                    .appendQueryParameter(
                                        STUDY_LANGUAGE, UserHelper.getUser().studyLanguage
                                    )
                                // Each original key is copied with its first value, except token,
                                // whose value is replaced with the current access token.
                                keys.forEach {
                                    when (it) {
                                        TOKEN -> builder.appendQueryParameter(TOKEN, UserHelper.getAccessToken())
                                        else -> builder.appendQueryParameter(it, uri.getQueryParameter(it))
                                    }
                                }
                            }
                            .build().toString()
                    }
                }
            }
        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * In any mode other than immersion, this forces navStyle to "dark" and bgColor to white, so
     * the navigationStyle and bgColor parsed from the URL only take effect in immersion mode. The
     * delayed transition animates the nav bar visibility change driven through the view model.
     */
    private fun applyNavStyle(binding: WebViewBinding) {
        TransitionManager.beginDelayedTransition(binding.container)
        if (fitMode == "immersion") {
            viewModel.navBarVisible.value = false
        } else {
            viewModel.navBarVisible.value = true
            navStyle = "dark"
            bgColor = Color.WHITE
        }
        // The light style uses white nav content with a dark status bar; the dark style uses the
        // dark content color with a light status bar.
        val color = if (navStyle == "light") Color.WHITE
        else DrawUtils.getColor(ColorRes.darkNavContent)
        binding.navigationView.setContentColor(color)

        binding.contentFrame.setBackgroundColor(bgColor)

        if (navStyle == "dark") {
            baseActivity.setLightStatusBar(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    DrawUtils.getColor(ColorRes2.lightStatusBar)
                } else 0
            )
        } else {
            baseActivity.setDarkStatusBar(0)
        }
    }

    private fun bindViewModel(binding: WebViewBinding) {
        // The lifecycle owner lets LiveData such as navBarVisible update the bound views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
    }

    /**
     * The WebView is built and configured before loadUrl, so the clients, bridge and interceptors
     * are in place for the first request. The performance marks bracket only the constructor.
     */
    private fun setupWebView(binding: WebViewBinding) {
        startTime = SystemClock.elapsedRealtime()
        WebViewPerformanceReporter.INSTANCE.markInit()
        // Preload mode builds the WebView on the application context rather than the activity.
        val view = if (preload) WebView(AppContext.getContext()) else WebView(baseActivity)
        webView = view
        WebViewPerformanceReporter.INSTANCE.markInitFinished()
        binding.bottomFrame.addView(view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        initWebViewSettings(view)
        LogUtil.debug(TAG, "loadUrl: $url")
        // A null URL loads an empty string.
        val loadingUrl = url ?: ""
        // The hook is called with the same string just before the real load, matching the order
        // used in onEvent.
        JSHookAop.loadUrl(view, loadingUrl)
        view.loadUrl(loadingUrl)


        binding.navigationView.setBackgroundColor(Color.TRANSPARENT)
        // The transparent nav bar overlays the content, so it is pushed down by the status-bar
        // height.
        binding.navigationView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = ScreenUtils.getStatusBarHeight()
        }
        if (fitMode == "immersion") binding.backButton.visibility = View.VISIBLE
    }

    @SuppressLint(value = ["SetJavaScriptEnabled"])
    private fun initWebViewSettings(webView: WebView) {
        webView.settings.let {
            it.javaScriptEnabled = true
            it.userAgentString =
                UserAgentUtil.getAdditionalUserAgent(
                    UserAgentUtil.getNetworkType(AppContext.getContext()),
                    AppConfig.getAppFlavor(),
                    DeviceInfo.getDeviceId()
                )
        }
        val web = LingoWeb(
            WebViewAdapter(webView),
            OkHttpUrlFetcher2
        )
        // the web-package cache (packages from the config's webCache host) serves the pages it holds
        PreFetchManager.getInstance().init(baseActivity.application, File(baseActivity.cacheDir, "lingoweb").path,
            OkHttpNetwork(LCAppConfig.Host.WEB_CACHE.url(), AppConfig.getAppFlavor()))
        val preFetch = PreFetchRequestInterceptor(web)
        val umsPageHandler = UmsPageHandler()
        jsHandler = LingoJsHandler(this, webView, umsPageHandler)
        // The handler is passed with !! because it was assigned on the line above; the bridge is
        // configured with the title before being attached to LingoWeb.
        LingoJsBridge(
            jsEvaluator = WebViewJsEvaluator(webView),
            handler = jsHandler!!,
            tracker = loadMonitor
        ).apply {
            configNavbar(ConfigNavbarParamsModel(title ?: "", false))
        }.also {
            web.attach(it)
        }

        if (AppConfig.isDebugMode()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        webView.settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
        }

        webView.webViewClient = CallbackWebViewClient(object : CallbackWebViewClient.WebViewCallback {
            override fun onStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                LogUtil.info("WebViewFragment", "onPageStarted $url")
                loadMonitor.startLoading(url)
            }

            // Half a second after a page finishes, the content frame overlay and back button are
            // hidden. The binding is read when the delayed action runs, so a binding that has been
            // cleared by then is skipped.
            override fun onFinished(view: WebView?, url: String?) {
                loadMonitor.reportClientSuccess()
                loadDuration = SystemClock.elapsedRealtime() - startTime
                LogUtil.info("WebViewFragment", "onPageFinished:$loadDuration $url")
                webView.postDelayed(500) {
                    binding?.also {
                        if (it.contentFrame.visibility != View.GONE) {
                            it.contentFrame.visibility = View.GONE
                            it.backButton.visibility = View.GONE
                        }
                    }
                }
            }

            // These are substring checks made in order, so a URL containing both intercept strings
            // is treated as success. A URL that matches none is loaded by the WebView (false is
            // returned) after its query is parsed. The style is re-applied only when fitMode
            // changes, for example going from webviewFitMode=immersion to a URL without the
            // parameter turns "immersion" into "".
            override fun shouldOverride(view: WebView?, uri: Uri?): Boolean {
                return when {
                    uri?.toString()?.contains("lingochamp://intercept-url/stripe/success") == true -> {
                        // The code parameter is passed as the session id, and an empty string is
                        // used when it is absent.
                        val sessionId = uri.getQueryParameter("code").orEmpty()
                        val purchaseKind = uri.getQueryParameter("purchase_kind").orEmpty()
                        AppNavigator.getPremiumPlugin().externalPurchaseSuccess(
                            baseActivity,
                            sessionId,
                            umsPageHandler.buildPageInfo(),
                            purchaseKind = purchaseKind
                        )
                        true
                    }

                    uri?.toString()?.contains("lingochamp://intercept-url/stripe/close") == true -> {
                        baseActivity.finish()
                        true
                    }

                    uri?.toString()?.contains(GRAPE_LINK_PREFIX) == true -> {
                        // Strict parsing accepts only "true" or "false", so "TRUE" or a missing
                        // value both mean no refetch.
                        val shouldReFetchDailyTask =
                            uri.getQueryParameter(UPDATE_INTEREST)?.toBooleanStrictOrNull() ?: false
                        if (shouldReFetchDailyTask) {
                            EventBus.getDefault().post(ProductIdParam(""))
                        }
                        // The home activity is launched first, then the grape URI is handed to the
                        // router.
                        AppNavigator.getHomePlugin().launchHomeActivity(requireContext(), null)
                        LCRouter.route(uri)
                        true
                    }

                    else -> {
                        uri?.also {
                            val preFitMode = fitMode
                            parseUrlParams(it)
                            if (preFitMode != fitMode) {
                                binding?.also { binding -> applyNavStyle(binding) }
                            }
                        }
                        false
                    }
                }
            }

            // The dialog is skipped when the fragment is detached or the child fragment manager
            // has saved state, since showing a dialog after state is saved throws.
            // NetworkErrorEvent is posted only when the dialog will be shown.
            override fun onError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                loadMonitor.reportFailure()
                LogUtil.error(
                    TAG, "onReceivedError. errorCode: $errorCode, errorMsg: $description, url: $failingUrl"
                )
                if (!isAdded) {
                    return
                }
                if (childFragmentManager.isStateSaved) {
                    return
                }
                EventBus.getDefault().post(NetworkErrorEvent())

                // A host-lookup failure replaces the WebView's description with the generic error
                // text; a null description becomes an empty string.
                var content = description
                Bundle().apply {
                    putString("BUNDLE_TITLE", AppContext.getString(StringRes.errorTitle))
                    //reset contents for a failed host lookup
                    if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                        content = AppContext.getString(StringRes.errorContent)
                    }
                    putString("BUNDLE_CONTENT", content ?: "")
                }.let {
                    CommonErrorDialog.newInstance(it)
                }.also { dialog ->
                    dialog.confirmListener = {
                        webView.reload()
                        binding?.also { viewBinding ->
                            viewBinding.contentFrame.visibility = View.VISIBLE
                            if (fitMode == "immersion") viewBinding.backButton.visibility = View.VISIBLE
                        }
                    }
                    dialog.closeListener = {
                        baseActivity.finish()
                    }
                    dialog.show(childFragmentManager, null)
                }
            }

            // Bundled assets win over the prefetch cache; a null result from both lets the WebView
            // fetch from the network.
            override fun interceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return AssetWebResourceLoader.INSTANCE.loadAssetResponse(request)
                    ?: request?.let { preFetch.interceptRequest(view, it) }
            }
        })

        webView.webChromeClient = CallbackChromeClient(object : CallbackChromeClient.ChromeCallback {
            override fun onProgress(view: WebView?, newProgress: Int) {
                // The crash reporter's JavaScript monitor is enabled again on every progress
                // update.
                CrashReport.setJavascriptMonitor(view, true)
            }

            // Returning true tells the WebView the chooser is handled and it must wait for
            // filePathCallback; the picker allows image types only and yields a single URI.
            override fun onFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {

                this@WebViewFragment.filePathCallback = filePathCallback
                Intent().apply {
                    action = Intent.ACTION_GET_CONTENT
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "image/*"
                }.also {
                    // The request code here must match the one checked in onActivityResult.
                    startActivityForResult(Intent.createChooser(it, ""), 10010)
                }

                return true
            }
        })
    }

    /**
     * Missing values fall back to "" for fitMode, "light" for navStyle and white for bgColor. The
     * color is parsed with a "#" prefix, so bgColor=FF0000 gives red, while a missing parameter
     * parses "#null", fails and yields white.
     */
    private fun parseUrlParams(uri: Uri) {
        LogUtil.info("Url", "Parse url $uri")
        fitMode = uri.getQueryParameter(WEBVIEW_FIT_MODE).orEmpty()
        navStyle = uri.getQueryParameter(NAV_STYLE) ?: "light"
        bgColor = try {
            Color.parseColor("#${uri.getQueryParameter(BG_COLOR)}")
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    override fun onParseArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onParseArguments(savedInstanceState, arguments)
        url = arguments?.getString(BUNDLE_URL)
        title = arguments?.getString(BUNDLE_TITLE)
        keepAlive = arguments?.getBoolean(BUNDLE_KEEP, true) ?: true
        // Any host other than WebViewActivity switches the fragment into preload mode.
        preload = activity !is WebViewActivity
        val uri = Uri.parse(url)
        // Parameters are read from the raw URL before localization rebuilds its query.
        parseUrlParams(uri)
        buildLocalizedUrl()
    }

    val baseActivity: BaseActivity
        /**
         * JvmName keeps this getter from clashing on the JVM with the getBaseActivity override
         * above.
         */
        @JvmName("requireBaseActivity") get() = activity as BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration receives UrlHolder events and is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    fun goBackInWebView() {
        webView?.also { webView ->
            webView.goBack()
            // The 200 ms wait gives the WebView time to update its current URL after goBack, so
            // the style is parsed from the page being returned to.
            webView.postDelayed(200) {
                val uri = Uri.parse(webView.url)
                parseUrlParams(uri)
                binding?.let { applyNavStyle(it) }
            }
        }
    }

    override fun addDisposable(disposable: Disposable?) {
        // In preload mode disposables are dropped instead of being tracked by the base fragment.
        if (preload) return
        super.addDisposable(disposable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An existing binding's root is reused, so a retained fragment keeps its WebView instead
        // of inflating a new layout.
        return binding?.root
            ?: let {
                val createInflater = if (preload) LayoutInflater.from(AppContext.getContext()) else inflater
                createInflater.inflate(LayoutIds.webViewFragment, container, false).also {
                    binding = WebViewBinding.bind(it)
                }
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: UrlHolder) {
        // ProductIdParam is posted for every event, including those with an empty URL, which
        // change nothing else.
        EventBus.getDefault().post(ProductIdParam(""))
        if (holder.url.isNotEmpty()) {
            url = holder.url
            // As in onParseArguments, the raw URL is parsed before it is localized, then reloaded
            // and restyled.
            parseUrlParams(url!!.toUri())
            buildLocalizedUrl()
            webView?.also {
                JSHookAop.loadUrl(it, url ?: "")
                it.loadUrl(url ?: "")
            }
            binding?.also { applyNavStyle(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        if (!preload) {
            // The page's dismiss callback fires on every pause outside preload mode.
            jsHandler?.dismissCallback?.callback()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!preload) {
            try {
                // Style errors on resume are swallowed so the resume callback still runs.
                binding?.also { applyNavStyle(it) }
            } catch (ignore: Exception) {
            }
            // Adding the fullscreen layout flag lets content draw behind the status bar, matching
            // the nav bar's top margin.
            baseActivity.window.decorView.apply { systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN }
            jsHandler?.resumeCallback?.callback()
        }
        // A preload fragment must never become visible; it fails fast on resume if it does.
        if (preload && isVisible) {
            throw IllegalStateException("cannot show in preload mode")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is non-null here because onCreateView always sets it.
        bindViewModel(binding!!)
        setupWebView(binding!!)
        if (!preload) requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A page-registered event callback takes priority over WebView history; only
                    // with neither does back finish the activity.
                    if (jsHandler?.eventCallback != null) jsHandler?.eventCallback?.callback()
                    else if (webView?.canGoBack() == true) goBackInWebView()
                    else baseActivity.finish()
                }
            }
        )
    }

    override val darkStatusBarColor: Int?
        get() = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with another request code, or arriving after the callback is cleared, goes to
        // super.
        if (requestCode == 10010 && filePathCallback != null) {
            val result = data?.data ?: Uri.EMPTY
            // Cancel or failure delivers null; success without data delivers an array holding
            // Uri.EMPTY.
            filePathCallback?.onReceiveValue(if (resultCode == Activity.RESULT_OK) arrayOf(result) else null)
            filePathCallback = null

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading is reported to the tracker on every destroy, preload included.
        loadMonitor.reportLoading()
        if (!preload) {
            // Outside preload mode the page's back-press callback runs before the WebView is
            // destroyed; EventBus is unregistered in every mode.
            jsHandler?.backPressCallback?.callback()
            webView?.destroy()
        }
        EventBus.getDefault().unregister(this)
    }

}

package com.liulishuo.alix.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.AppConfig2
import com.liulishuo.alix.internal.jsbridge.AlixJSBridge
import com.liulishuo.alix.internal.jsbridge.AlixJSHandler
import com.liulishuo.lingoweb.SystemWebView

/**
 * The AI teacher's lesson page: a web view whose page talks to the app through [AlixJSBridge].
 */
class WebViewActivity : BaseFragmentActivity() {

    companion object {
        private const val EXTRA_URL = "url"

        fun intent(context: Context, url: String): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url).apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }

    private lateinit var handler: AlixJSHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL)
        val webView = WebView(this)
        setContentView(webView)
        handler = AlixJSHandler(this, this, url)
        val bridge = AlixJSBridge(SystemWebView(webView), handler)
        lifecycle.addObserver(bridge)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(bridge, "AndroidApi")
        webView.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                AppConfig2.alixDelegate?.interceptRequest(view, request)

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (AppConfig2.alixDelegate?.onReceivedError(view, errorCode, description, failingUrl) != true) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                }
            }
        }
        url?.let { webView.loadUrl(it) }
    }

    fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun clearKeepScreenOn() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onBackPressed() {
        if (!handler.handleBackPress()) super.onBackPressed()
    }

    override fun onDestroy() {
        handler.release()
        super.onDestroy()
    }
}

/*
 * Full-screen web page for the URL passed in the "url" intent extra, shown in a WebView built in
 * code with JavaScript and DOM storage on. Links open inside the same WebView, the title follows
 * each loaded page, and Back steps through the page history before closing the activity.
 */
package com.liulishuo.lingochamp.activity

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class SimpleWebActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    /**
     * Back moves through the WebView's history first and leaves the activity only when no earlier
     * page remains.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // With no "url" extra the activity finishes before webView is assigned, which is why
        // onDestroy checks isInitialized.
        val url = intent.getStringExtra("url") ?: return finish()
        webView = WebView(this).apply {
            // Cache and history are wiped first, so each launch starts with no cached data and no
            // back entries.
            clearCache(true)
            clearHistory()
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                domStorageEnabled = true // 开启 DOM storage API 功能
                cacheMode = WebSettings.LOAD_DEFAULT // 设置加载模式
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    setTitle(view?.title)
                }

                // Each navigation loads in this same WebView, paired with JSHookAop.loadUrl as in
                // onCreate; returning true means the WebView does not handle the URL itself.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    JSHookAop.loadUrl(view, url)
                    view.loadUrl(url)
                    return true
                }
            }

        }
        setContentView(webView)
        JSHookAop.loadUrl(webView, url)
        webView.loadUrl(url)
    }

    override fun onDestroy() {
        // The page is never created when the "url" extra is missing
        if (::webView.isInitialized) {
            webView.destroy()
        }
        super.onDestroy()
    }
}

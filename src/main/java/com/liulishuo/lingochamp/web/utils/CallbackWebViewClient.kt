/*
 * Adapts WebViewClient callbacks into one WebViewCallback. Page start, finish and error events
 * pass straight through. URL overrides from both the request-based and string-based overloads
 * reach the callback as a Uri. Request interception falls back to the default client when the
 * callback returns no response. SSL errors are not passed to the callback; the handler is
 * cancelled instead.
 */
package com.liulishuo.lingochamp.web.utils

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class CallbackWebViewClient(private val callback: WebViewCallback) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        callback.onFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        callback.onStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        callback.onError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        handler?.cancel() // 中止应用网络请求 解决 ssl 错误

    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // A null from the callback means it does not supply this resource, so the default handling
        // loads it.
        return callback.interceptRequest(view, request)
                ?: super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // request?.url is null when the request is null. The callback's Boolean decides whether
        // the WebView skips loading the URL itself.
        return callback.shouldOverride(view, request?.url)
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A URL that fails to parse reaches shouldOverride as a null Uri, so the exception does
        // not escape the WebView callback.
        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            null
        }
        return callback.shouldOverride(view, uri)
    }

    interface WebViewCallback {

        fun onStarted(view: WebView?, url: String?, favicon: Bitmap?)

        fun onFinished(view: WebView?, url: String?)

        fun shouldOverride(view: WebView?, uri: Uri?): Boolean

        fun onError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)

        fun interceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse?

    }
}

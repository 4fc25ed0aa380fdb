/*
 * Forwards a WebView's progress updates and file-chooser requests to an optional ChromeCallback,
 * so a screen can react to them without subclassing WebChromeClient.
 */
package com.liulishuo.lingochamp.web.utils

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class CallbackChromeClient(
        private val listener: ChromeCallback?
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        listener?.onProgress(view, newProgress)
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        // With no listener this returns false, which tells the WebView that no chooser was shown.
        return listener?.onFileChooser(webView, filePathCallback, fileChooserParams) ?: false
    }

    interface ChromeCallback {

        fun onProgress(view: WebView?, newProgress: Int)

        fun onFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean

    }
}

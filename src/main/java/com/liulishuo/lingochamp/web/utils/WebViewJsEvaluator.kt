/*
 * Runs JS bridge scripts in a WebView, with evaluateJavascript from KitKat on and a javascript:
 * URL before.
 */
package com.liulishuo.lingochamp.web.utils

import android.os.Build
import android.webkit.WebView
import com.liulishuo.lingoweb.JsBridge

class WebViewJsEvaluator(private val webView: WebView) : JsBridge.JsEvaluator {

    override fun evaluateJavascript(script: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script) { }
        } else {
            // The script is wrapped in an immediately invoked function.
            webView.loadUrl("javascript:(function(){%s}())".format(script))
        }
    }
}

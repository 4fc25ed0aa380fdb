/*
 * Shows a local captcha page in a full-width dialog WebView and reports its outcome through
 * CaptchaCallback. The init block inflates the layout and finds the WebView. onCreate, which runs
 * on the first show, configures the WebView and loads captcha.html from the assets with scene_id
 * and prefix as query parameters. The page calls getVerifyResult on the injected
 * CaptchaJsInterface, which forwards the result and then dismisses the dialog.
 */
package com.liulishuo.russell.geetest

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.liulishuo.russell.R
import com.liulishuo.russell.RunOnMainLooper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

/**
 * Hosts the captcha page in a WebView. A result from the page goes to onVerifyResult, while a
 * back-press cancel goes to onCancel.
 */
internal class CaptchaWebViewDialog(private val mContext: Context, private val sceneId: String, private val prefix: String, captchaCallback: CaptchaCallback) :
  Dialog(mContext, R.style.CaptchaDialog) {

  private val webView: WebView

  interface CaptchaCallback {
    fun onVerifyResult(result: String?)
    fun onCancel()
  }

  inner class CaptchaJsInterface {
    /**
     * WebView runs this method on its own background thread, so the callback fires on that thread
     * and only the dismiss goes through RunOnMainLooper.
     */
    @JavascriptInterface
    fun getVerifyResult(verifyResult: String?) {
      Log.d("CaptchaJsInterface", verifyResult ?: "verifyResult is null")
      callback.onVerifyResult(verifyResult)
      RunOnMainLooper {
        this@CaptchaWebViewDialog.dismiss()
      }
    }
  }

  class CaptchaWebViewClient : WebViewClient() {
    /**
     * Loading the URL here and returning true keeps every navigation inside this WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
      JSHookAop.loadUrl(view, url)
      view.loadUrl(url)
      return true
    }
  }

  class ConsoleLogChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
      Log.d("WebView Console", consoleMessage.message())
      return true
    }
  }

  private fun setupWebView() {
    val settings = webView.settings
    // Remote content debugging is turned on only for debuggable builds.
    if ((mContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true)
    }
    settings.useWideViewPort = true
    settings.loadWithOverviewMode = true
    settings.cacheMode = WebSettings.LOAD_NO_CACHE
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    // Colour 0 is fully transparent.
    webView.setBackgroundColor(0)
    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    webView.webChromeClient = ConsoleLogChromeClient()
    // Scripts reach getVerifyResult through the name CaptchaJsInterface, which needs JavaScript to
    // be enabled above.
    webView.addJavascriptInterface(CaptchaJsInterface(), "CaptchaJsInterface")
    webView.webViewClient = CaptchaWebViewClient()
    val url = "file:///android_asset/captcha.html?scene_id=${sceneId}&prefix=${prefix}"
    JSHookAop.loadUrl(webView, url)
    webView.loadUrl(url)
  }

  val callback: CaptchaCallback = captchaCallback

  /**
   * Returns true only when the context is an Activity that is finishing or destroyed, and show
   * then skips showing.
   */
  protected fun isContextValid(): Boolean {
    val context = mContext
    if (context is Activity) {
      return context.isFinishing || context.isDestroyed
    }
    return false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupWebView()
  }

  override fun show() {
    if (isContextValid()) return
    super.show()
    val dm = mContext.applicationContext.resources.displayMetrics
    val window = window
    // Widens the window to the display width, for example 1080 on a 1080-pixel screen, and leaves
    // the height unchanged.
    val lp = window!!.attributes
    lp.width = dm.widthPixels
    window.attributes = lp
  }

  init {
    setContentView(R.layout.dialog_captcha_webview)
    setCancelable(true)
    // A back press cancels and reaches onCancel. Touches outside never do.
    setCanceledOnTouchOutside(false)
    setOnCancelListener {
      callback.onCancel()
    }
    webView = findViewById(R.id.webview)
  }
}

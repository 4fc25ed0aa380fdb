/*
 * Shows the page named by the "url" intent extra in a full-screen WebView, and finishes at once if
 * the extra is absent. Links open in the same view, and the page title becomes the activity title.
 * Back steps through the web history before it leaves the activity.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class EULAContainer : AppCompatActivity() {
  private var webView: WebView? = null

  /**
   * Back returns to the previous page while the WebView has history; otherwise the activity
   * handles it as usual.
   */
  override fun onBackPressed() {
    webView?.let {
      if (it.canGoBack()) {
        it.goBack()
        return
      }
    }
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportActionBar?.hide()
    intent.getStringExtra("url")?.let { url ->
      this.webView = WebView(this).also {
        setContentView(it)
        it.clearCache(true)
        it.clearHistory()
        it.clearFormData()
        it.settings.run {
          loadWithOverviewMode = true
          useWideViewPort = true
          domStorageEnabled = true
          javaScriptEnabled = true
          savePassword = false
        }
        it.webViewClient = object : WebViewClient() {
          override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            this@EULAContainer.title = view?.title
          }

          // Returning true keeps every link inside this WebView, loaded by the calls below.
          override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            JSHookAop.loadUrl(view, url)
            view.loadUrl(url)
            return true
          }
        }
        JSHookAop.loadUrl(it, url)
        it.loadUrl(url)
      }
    } ?: finish()
  }
}

/*
 * Adapts an Android WebView to the IWebView interface by delegating each call. Loads are reported
 * to the analytics hook before they are performed.
 */
package web.view

import android.annotation.SuppressLint
import android.webkit.WebBackForwardList
import android.webkit.WebView
import com.liulishuo.lingoweb.IWebView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class WebViewAdapter(private val webView: WebView) : IWebView {

  @SuppressLint("JavascriptInterface")
  override fun addJavascriptInterface(obj: Any, name: String) = webView.addJavascriptInterface(obj, name)

  override fun canGoBack(): Boolean = webView.canGoBack()

  /**
   * Copies the back-forward list and returns the URLs of entries before the current one. With A,
   * B, C and C current, it gives A and B, and at the first page the result is empty.
   */
  override fun getHistoryList(): List<String> {
    val historyUrlList = ArrayList<String>()
    val webBackForwardList: WebBackForwardList = webView.copyBackForwardList()

    for (i in 0 until webBackForwardList.currentIndex) {
      historyUrlList.add(webBackForwardList.getItemAtIndex(i).url)
    }
    return historyUrlList
  }

  override fun getUserAgent(): String = webView.settings.userAgentString

  /**
   * The hook is told first and then the WebView loads the data itself; loadUrl follows the same
   * order.
   */
  override fun loadData(data: String, mimeType: String, encoding: String) {
    JSHookAop.loadData(
            webView,
            data,
            mimeType,
            encoding
    )
    webView.loadData(data, mimeType, encoding)
  }

  override fun loadUrl(url: String) {
    JSHookAop.loadUrl(
            webView,
            url
    )
    webView.loadUrl(url)
  }

  override fun setJavaScriptEnabled(enabled: Boolean) {
    webView.settings.javaScriptEnabled = enabled
  }

  override fun setUserAgent(userAgent: String) {
    webView.settings.userAgentString = userAgent
  }
}

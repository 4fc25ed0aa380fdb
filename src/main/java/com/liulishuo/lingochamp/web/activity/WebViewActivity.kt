/*
 * Hosts one WebViewFragment, either built from a URL in the launch intent or taken over from a
 * fragment built elsewhere and parked in a companion field. onCreate picks the path: a URL creates
 * a new fragment, no URL consumes the parked fragment, and having neither finishes the activity.
 * The activity stays registered on EventBus for its lifetime so that any CloseWebViewEvent
 * finishes it. The URL's webviewFitMode query parameter chooses the theme before the window is
 * built.
 */
package com.liulishuo.lingochamp.web.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import com.liulishuo.lingochamp.web.fragment.WebViewFragment
import com.liulishuo.lingochamp.web.utils.LogcatLoggerBridge
import com.liulishuo.lingochamp.web.utils.SoftInputLayoutHelper
import com.liulishuo.lingochamp.web.utils.WebHostUtil
import com.liulishuo.lingoweb.LingoWebLogger
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.utils.WebViewUtils
import logging.LogUtil
import common.ThemeResources
import app.content.CloseWebViewEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WebViewActivity : BaseActivity() {

    companion object {
        /**
         * Shared between attachPreloadedFragment and the next onCreate of any instance, and
         * cleared once consumed.
         */
        private var preloadedFragment: WebViewFragment? = null

        /**
         * 把预加载好的Fragment内嵌到Activity中去
         */
        fun attachPreloadedFragment(context: Context, preloadFragment: WebViewFragment) {
            WebViewActivity.preloadedFragment = preloadFragment
            val intent = Intent(context, WebViewActivity::class.java)
            // No url extra is set here, and that absence is what makes onCreate use the parked
            // fragment; FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * 开启普通的WebView Activity
         */
        fun launch(context: Context, url: String, title: String? = null, keep: Boolean = true) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", WebHostUtil.replaceBetaHost(url))
            intent.putExtra("title", title)
            intent.putExtra("keep", keep)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private fun useSlideBottomTheme(): Boolean {
        // Any failure while reading or parsing the URL keeps the default theme. For example, a URL
        // ending in ?webviewFitMode=immersion returns true.
        val uri = try {
            val url = intent.getStringExtra("url").let { url ->
                if (url.isNullOrEmpty()) preloadedFragment?.url else url
            }
            Uri.parse(url)
        } catch (e: Exception) {
            return false
        }
        return uri.getQueryParameter("webviewFitMode") == "immersion"
    }

    @Subscribe
    fun closeWebView(event: CloseWebViewEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies to the window and the views created
        // there.
        if (useSlideBottomTheme()) {
            setTheme(ThemeResources.slideBottomTheme)
        }
        super.onCreate(savedInstanceState)

        // Registered ahead of the availability check, so the unregister in onDestroy still has a
        // matching registration when the early return leaves the activity empty.
        EventBus.getDefault().register(this)

        if (!WebViewUtils.isWebViewAvailable(this)) {
            return
        }

        LingoWebLogger.setLogger(LogcatLoggerBridge)

        if (savedInstanceState == null) {

            val url = intent.getStringExtra("url")
            if (url.isNullOrEmpty()) {
                // The fragment is first removed from the manager it was built in, because a
                // fragment cannot be added to a second manager while still attached to another.
                preloadedFragment?.let {
                    it.fragmentManager?.beginTransaction()
                            ?.show(it)
                            ?.remove(it)
                            ?.commitNowAllowingStateLoss()
                    replaceFragment(it, false)
                    preloadedFragment = null
                } ?: run {
                    finish()
                    LogUtil.error("WebViewActivity", "url or preloadFragment are empty")
                }
            } else {
                val fragment = WebViewFragment.newInstance(url, intent.getStringExtra("title"), intent.getBooleanExtra("keep", true))
                replaceFragment(fragment)
            }
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // This has to run before any WebView exists, so it happens here during view inflation,
        // ahead of the fragment's web view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw()
        }
        return super.onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus change, whether focus is gained or lost.
        SoftInputLayoutHelper.install(this)
    }
}

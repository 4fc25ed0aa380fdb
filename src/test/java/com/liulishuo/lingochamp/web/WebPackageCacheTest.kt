package com.liulishuo.lingochamp.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.web.activity.WebViewActivity
import com.liulishuo.lingochamp.web.fragment.WebViewFragment
import com.liulishuo.lingoweb.cache.PreFetchManager
import com.liulishuo.lingoweb.cache.scheduler.DownloadCacheService
import com.liulishuo.lingoweb.cache.scheduler.FetchConfigService
import com.liulishuo.sdk.config.LCAppConfig
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A web view's start fetches the web-package cache's config from the webCache host, its
 * services download the packages, and the web view's pages are served from them.
 */
@RunWith(RobolectricTestRunner::class)
class WebPackageCacheTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun <T> waitFor(name: String, what: () -> T?): T {
        var value: T? = null
        val deadline = System.currentTimeMillis() + 180_000
        while (value == null) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("$name never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = what()
        }
        return value
    }

    private fun startedService(name: Class<*>): Intent? =
        waitFor("the start of ${name.simpleName}") { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == name.name } }

    @Test
    fun termsPageIsServedFromTheDownloadedPackage() {
        signInAtFreshBackend()
        val terms = LCAppConfig.ApiUrls.termsOfUseUrl
        AppNavigator.getWebPlugin().launchWebView(app, terms)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val webView = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single().webView!!

        Robolectric.buildService(FetchConfigService::class.java, startedService(FetchConfigService::class.java)!!).create().startCommand(0, 1)
        Robolectric.buildService(DownloadCacheService::class.java, startedService(DownloadCacheService::class.java)!!).create().startCommand(0, 1)
        waitFor("the web-package cache's config") { PreFetchManager.getInstance().config }

        val page = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(terms)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mutableMapOf<String, String>()
        })
        assertEquals("http://127.0.0.1:8765/web/terms", terms)
        assertTrue(page!!.data.readBytes().toString(Charsets.UTF_8).contains("<title>Terms of use</title>"))
    }
}

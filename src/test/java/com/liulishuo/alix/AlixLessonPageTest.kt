package com.liulishuo.alix

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import app.appcontext.AppContext
import com.liulishuo.alix.internal.WebViewActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The AI-teacher lesson page: the Alix plugin opens it with its URL, and the page's JS calls
 * reach the app through the "AndroidApi" bridge.
 */
@RunWith(RobolectricTestRunner::class)
class AlixLessonPageTest {

    private val tokens = PublishSubject.create<String>()
    private val logins = PublishSubject.create<Unit>()

    @Before
    fun startSdk() {
        // As the app's start does: context set, plugins registered, the SDK initialized with the
        // host's environment (the app's AlixSdkConfig needs the premium plugin, not in yet).
        AppContext.init(RuntimeEnvironment.getApplication())
        AppNavigator.registerPlugins()
        AlixSdk.initialize(RuntimeEnvironment.getApplication(), object : AlixConfig {
            override fun getAgoraBaseUrl() = "https://alix.test/"
            override fun observeToken(): Observable<String> = tokens
            override fun observeLogin(): Observable<Unit> = logins
        }, object : ActionData {
            override fun getType() = "learner"
            override fun getName() = "signed-in-token"
            override fun getParams() = mutableMapOf<String, Any>()
        }, AlixTracker.defaultTracker())
    }

    private fun openLesson(url: String): WebView {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.getAlixPlugin().launchAlixPay(host, url)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        return page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
    }

    @Test
    fun launchAlixPayOpensTheLessonPageWithItsUrl() {
        val webView = openLesson("https://alix.test/lesson?id=7")
        assertEquals("https://alix.test/lesson?id=7", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun pageAskingForAuthDataGetsTheLatestRefreshedToken() {
        val webView = openLesson("https://alix.test/lesson?id=8")
        tokens.onNext("refreshed-token")
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidApi") as com.liulishuo.lingoweb.JsBridge

        bridge.invoke("getAuthData", "{}", "onAuth")
        ShadowLooper.idleMainLooper()

        val js = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(js, js.startsWith("onAuth(null,") && js.contains("refreshed-token") && js.contains("learner"))
    }

    @Test
    fun pageReportingAnInvalidTokenIsAnsweredWhenTheUserSignsInAgain() {
        val webView = openLesson("https://alix.test/lesson?id=9")
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidApi") as com.liulishuo.lingoweb.JsBridge
        bridge.invoke("tokenInvalid", """{"token":"stale-token","success":"onToken"}""", "cb")
        ShadowLooper.idleMainLooper()

        logins.onNext(Unit)
        ShadowLooper.idleMainLooper()

        val js = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(js, js.startsWith("onToken("))
    }
}

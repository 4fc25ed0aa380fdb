package com.liulishuo.lingochamp.web

import android.os.Looper
import app.appcontext.AppContext
import backend.BackendServer
import com.liulishuo.center.share.ShareManager
import com.liulishuo.lingochamp.web.activity.WebViewActivity
import com.liulishuo.lingochamp.web.fragment.WebViewFragment
import com.liulishuo.lingochamp.web.jsbridge.LingoJsBridge
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A web page shares its activity picture: the app fetches the picture and opens the share page on it. */
@RunWith(RobolectricTestRunner::class)
class WebShareTest {

    @Test
    fun sharedPictureIsFetchedAndTheSharePageOpensOnIt() {
        val app = RuntimeEnvironment.getApplication()
        val port = BackendServer.start()
        BackendServer.reset()
        AppContext.init(app)
        AppNavigator.registerPlugins()
        AppNavigator.getWebPlugin().launchWebView(app, "https://www.example.com/event")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        val bridge = shadowOf(fragment.webView!!).getJavascriptInterface("AndroidApi") as LingoJsBridge

        bridge.invoke("shareActivity", """{"imgUrl":"http://127.0.0.1:$port/media/v-201.wav","source":"INVITE_FRIEND2",
            "content":"Join me","url":"https://www.example.com/j","success":"onShared"}""", "onShared")
        val deadline = System.currentTimeMillis() + 180_000
        val started = mutableListOf<String?>()
        var opened = shadowOf(activity).nextStartedActivity
        while (opened?.getStringExtra("BUNDLE_PAGE_ROUTE") == null) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("the share page never opened (waited 3 min; started $started)")
            opened?.let { started += it.component?.className }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            opened = shadowOf(activity).nextStartedActivity
        }

        assertEquals("started $started", "share_v2_page?theme=transparent", opened?.getStringExtra("BUNDLE_PAGE_ROUTE"))
        val shared = ShareManager.metaModel!!.shareData
        assertEquals("Join me", shared.linkTitle)
        assertTrue(File(shared.imgPath!!).length() > 0)
    }
}

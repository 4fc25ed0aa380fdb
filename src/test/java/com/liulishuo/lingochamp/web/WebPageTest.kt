package com.liulishuo.lingochamp.web

import android.os.Looper
import backend.BackendServer
import app.appcontext.AppContext
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.web.activity.WebViewActivity
import com.liulishuo.lingochamp.web.fragment.WebViewFragment
import com.liulishuo.lingochamp.web.jsbridge.LingoJsBridge
import com.liulishuo.model.user.User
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
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import android.graphics.Bitmap
import androidx.viewpager.widget.ViewPager
import com.karumi.dexter.DexterActivity
import com.liulishuo.center.activity.ImageGalleryActivity
import java.io.File
import res.ShareStrings
import res.ViewIds
import org.robolectric.shadows.ShadowWebView
import kotlin.math.sin
import backend.signInAtFreshBackend
import java.time.Duration

/** A web page opens through the web plugin, and the page's JS calls reach the app's bridge and handler. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        // the page needs no backend; one left running by another test refuses this made-up token and signs the user out
        BackendServer.stop()
        // its refresh token is user 1001's seed one: the app's calls made with it that reach a backend started later (the
        // Libra test's) renew it, where a refused one would sign that test's user out
        UserHelper.setCurrentUser(User(accessToken = "at-web-1", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        AppNavigator.registerPlugins()
    }

    @Test
    fun pageOpensAndItsJsCallsReachTheHandler() {
        val app = RuntimeEnvironment.getApplication()
        AppNavigator.getWebPlugin().launchWebView(app, "https://www.example.com/help?lang=en")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        val webView = shadowOf(fragment.webView!!)
        assertTrue(webView.lastLoadedUrl, webView.lastLoadedUrl.startsWith("https://www.example.com/help?"))

        // the page calls window.AndroidApi.invoke(method, params, callback)
        val bridge = webView.getJavascriptInterface("AndroidApi") as LingoJsBridge
        bridge.invoke("getAuthData", "{}", "onAuth")
        shadowOf(Looper.getMainLooper()).idle()
        val js = webView.lastEvaluatedJavascript
        assertTrue(js, js.startsWith("onAuth(null,") && js.contains("at-web-1"))

        bridge.invoke("configNavbar", "{\"title\":\"Help center\",\"hasCloseBtn\":true}", "onNav")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Help center", fragment.viewModel.title.value)

        bridge.invoke("noSuchMethod", "{}", "onMissing")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(webView.lastEvaluatedJavascript.startsWith("onMissing({"))

        bridge.invoke("closeWebview", "{\"signal\":0}", "onClose")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    private lateinit var page: ShadowWebView

    /** Opens a page through the web plugin and returns its activity; [page] is its web view. */
    private fun open(url: String = "https://www.example.com/help?lang=en"): WebViewActivity {
        val app = RuntimeEnvironment.getApplication()
        AppNavigator.getWebPlugin().launchWebView(app, url)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        page = shadowOf(activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single().webView!!)
        return activity
    }

    /** Calls the app from the page's JS, and waits up to [ms] for the page to be called back with [callback]. */
    private fun call(method: String, params: String, callback: String, ms: Long = 0): String? {
        (page.getJavascriptInterface("AndroidApi") as LingoJsBridge).invoke(method, params, "cb")
        return awaitJs(callback, ms)
    }

    private fun awaitJs(callback: String, ms: Long): String? {
        val until = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            val js = page.lastEvaluatedJavascript
            if (js != null && js.startsWith("$callback(")) return js
            Thread.sleep(20)
        } while (System.currentTimeMillis() < until)
        return null
    }

    /** A page records the microphone and gets the take back, encoded. */
    @Test
    fun pageRecordsTheMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        var phase = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(size / 32L) // as a microphone gives it: 16 kHz of 16-bit samples, 32 bytes a millisecond
                for (i in 0 until size / 2) {
                    val v = (8000 * sin(phase++ * 2 * Math.PI * 220 / 16000)).toInt()
                    data[offset + 2 * i] = v.toByte(); data[offset + 2 * i + 1] = (v shr 8).toByte()
                }
                return size / 2 * 2
            }
        })
        open()
        call("startRecord", """{"success":"onTake"}""", "onTake", 500)
        val js = call("stopRecord", "{}", "onTake", 180_000) ?: throw AssertionError("the page's take (onTake) after stopRecord never came (waited 3 min)")
        assertTrue(js, js.startsWith("onTake(null,") && js.contains(".wav") && !js.contains("\"opus\":\"\""))
    }

    /** The images that a page previews open in the gallery, at the one tapped. */
    @Test
    fun pagePreviewsImagesInTheGallery() {
        open()
        call("previewImage", """{"current":"1","images":["https://www.example.com/a.png","https://www.example.com/b.png"]}""", "cb")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ImageGalleryActivity::class.java.name, next.component!!.className)
        val gallery = Robolectric.buildActivity(ImageGalleryActivity::class.java, next).setup().get()
        val pager = gallery.findViewById<ViewPager>(ViewIds.view_pager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
    }

    /** An image that a page downloads is saved to the gallery, and the page is told. */
    @Test
    fun pageDownloadsAnImageToTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val image = File(app.cacheDir, "shot.png")
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        open()
        call("downloadImage", """{"imgUrl":"${image.toURI()}","success":"onSaved"}""", "onSaved")
        Robolectric.buildActivity(DexterActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertEquals("the page's onSaved never came (waited 3 min)", "onSaved()", awaitJs("onSaved", 180_000))
        assertEquals(app.getString(ShareStrings.saveImageSuccess), ShadowToast.getTextOfLatestToast())
    }

    /** A Libra lesson's time leaves out its pauses, goes back to the page and reaches the backend as the session's record. */
    @Test
    fun libraLessonTimeLeavesOutItsPausesAndIsPosted() {
        signInAtFreshBackend()
        open()
        val bridge = page.getJavascriptInterface("AndroidApi") as LingoJsBridge
        val looper = shadowOf(Looper.getMainLooper())
        bridge.invoke("startLibra", """{"lessonId":"42","sessionId":"s-42"}""", "null")
        for ((step, seconds) in listOf("pauseStudyLibra" to 30L, "recoverStudyLibra" to 20L, "pauseStudyLibra" to 10L, "recoverStudyLibra" to 5L)) {
            looper.idleFor(Duration.ofSeconds(seconds))
            bridge.invoke(step, "{}", "null")
        }
        looper.idleFor(Duration.ofSeconds(1))
        bridge.invoke("stopLibra", """{"lessonId":"42","sessionId":"s-42","status":"FINISHED","needSendDuration":true,"success":"onStop"}""", "null")
        assertEquals("onStop(null,41000)", awaitJs("onStop", 0))
        val until = System.currentTimeMillis() + 180_000
        while (BackendServer.kept("u-1001", "libraRecords") == null)
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the Libra record at the backend never came (waited 3 min)")
        val record = BackendServer.kept("u-1001", "libraRecords")!!.asJsonObject.getAsJsonObject("s-42")
        assertEquals(41000f, record.get("sessionDurationMsec").asFloat)
        assertEquals("FINISHED", record.get("status").asString)
    }

    /** A page's feedback reaches the handler, which answers the page without error (it sends nothing: its body is empty). */
    @Test
    fun pageFeedbackReachesTheHandler() {
        open()
        val js = call("sendFeedback", """{"feedbackPayload":{"uuid":"f-1","subject":"Audio","description":"No sound",
            "zendeskFields":[{"fieldId":360001,"fieldValue":"libra"}]}}""", "cb")
        assertEquals("cb(null,null)", js)
    }
}

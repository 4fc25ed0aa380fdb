package com.liulishuo.lingochamp.pc

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import app.config4.AdminConfigHolder
import backend.BackendServer
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.lingochamp.pc.widget.PcLessonDisAllowDialog
import com.liulishuo.lingochamp.web.activity.WebViewActivity
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.flutter_center.channel.impl.DownloaderBridge
import com.liulishuo.lingochamp.pc.activity.PCLevelUnitsActivity
import com.liulishuo.lingochamp.pc.fragment.PCLevelUnitsFragment
import com.liulishuo.lingochamp.report.activity.LessonReportFlutterActivity
import com.liulishuo.lingochamp.ui.widget.UnitStarLayout
import com.liulishuo.model.user.User
import com.liulishuo.model.user.UserInfoModel
import com.liulishuo.model.user.UserLangModel
import com.liulishuo.sdk.config.LCAppConfig
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A premium-course lesson from the level map (C12, C13, C17, C19). User 1003 has no premium interest
 * (the pay stand-ins answer unpaid), is at level 1, and has learned its first lesson, whose report the
 * backend keeps: the next lesson opens, later ones are locked.
 */
@RunWith(RobolectricTestRunner::class)
class PcLessonTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Plays Dart's side of one call on a page's channel and returns its answer. */
    private fun call(dart: BinaryMessenger, channel: String, method: String, args: String?): Any? {
        var answer: Any? = "unanswered"
        MethodChannel(dart, channel).invokeMethod(method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
            override fun notImplemented() { answer = "notImplemented" }
        })
        waitFor { answer != "unanswered" }
        return answer
    }

    @Before
    fun signedIn() {
        BackendServer.start()
        BackendServer.reset()
        AppContext.init(app)
        LCAppConfig.initialize(app, null)
        waitFor { LCAppConfig.Host.MAIN.url().startsWith("http") }
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1003", login = "1003", id = "u-1003",
            userInfoModel = UserInfoModel(userLang = UserLangModel(currLang = "EN"))))
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        listOf("pc-l1-u1-a", "pc-l1-u1-b").forEach(AppNavigator.getReportPlugin()::openReportPage)
    }

    private fun openLevelMap(): PCLevelUnitsActivity {
        AppNavigator.getPCPlugin().openPcLesson(app, 0, null, null, false, null)
        val map = Robolectric.buildActivity(PCLevelUnitsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { (map.findViewById<RecyclerView>(R.id.rv_unit_lesson)?.adapter?.itemCount ?: 0) > 0 }
        return map
    }

    private fun fragment(map: PCLevelUnitsActivity) =
        map.supportFragmentManager.fragments.first { it is PCLevelUnitsFragment } as Fragment

    /** Taps the row of the shown unit, as the user does. */
    private fun tapLesson(map: PCLevelUnitsActivity, position: Int) {
        val list = map.findViewById<RecyclerView>(R.id.rv_unit_lesson)
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.crl_pc_lesson_item_root).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's recording prompt before a lesson starts (the permission itself is granted), and what it starts. */
    private fun confirmRecording(): Intent {
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        waitFor { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /** The Flutter page that an intent of the lesson or report opens, and its route; returns the page's Dart end. */
    private fun flutterPage(next: Intent, route: String, vararg parts: String): BinaryMessenger {
        assertEquals(LessonReportFlutterActivity::class.java.name, next.component!!.className)
        val opened = next.getStringExtra("BUNDLE_PAGE_ROUTE")!!
        assertTrue(opened, opened.startsWith("$route?") && parts.all { opened.contains(it) })
        val page = Robolectric.buildActivity(LessonReportFlutterActivity::class.java, next).setup().get()
        return (page.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine.dartExecutor.dartSide
    }

    @Test
    fun theNextLessonOpensTheFlutterLessonPreviewWithItsAssets() {
        val map = openLevelMap()
        tapLesson(map, 1)
        val next = confirmRecording()
        val dart = flutterPage(next, "lesson_preview", "lesson_id=pc-l1-u1-b", "unit_id=pc-l1-u1")
        var started: Any? = null
        MethodChannel(dart, "flutter/navigation").setMethodCallHandler { c, r -> started = c.arguments; r.success(null) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(next.getStringExtra("BUNDLE_PAGE_ROUTE"), started)

        var complete: String? = null
        MethodChannel(dart, DownloaderBridge.BRIDGE_NAME).setMethodCallHandler { c, r ->
            if (c.method == "onComplete") complete = c.arguments as String
            r.success(null)
        }
        assertNull(call(dart, DownloaderBridge.BRIDGE_NAME, "download",
            """{"id":"pc-l1-u1-b","destinationDir":"pc","items":[{"fileName":"a.wav","link":"http://127.0.0.1:8765/media/v-201.wav"}]}"""))
        waitFor { complete != null }
        assertEquals("""{"id":"pc-l1-u1-b","progress":1,"totalCount":1}""", complete)
    }

    @Test
    fun aLockedUnitExplainsItsLessonsAndLeadsToThePresalePage() {
        val map = openLevelMap()
        map.findViewById<UnitStarLayout>(R.id.unitStarLayout).setStarChecked(1)
        shadowOf(Looper.getMainLooper()).idle()
        tapLesson(map, 0)
        assertTrue(fragment(map).childFragmentManager.findFragmentByTag("PcLessonDisAllowDialog") is PcLessonDisAllowDialog)
        assertNull(shadowOf(app).nextStartedActivity)

        assertTrue(map.findViewById<View>(R.id.nsv_unit_lock).isShown)
        map.findViewById<View>(R.id.tv_unit_unlock_btn).performClick()
        var next: Intent? = null
        waitFor { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(WebViewActivity::class.java.name, next!!.component!!.className)
        val url = next!!.getStringExtra("url")!!
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/web/purchase?") && url.contains("userLogin=1003"))
        assertTrue(PremiumInterestHelper.hasPresaleShown() && !PremiumInterestHelper.hasPCInterest())
    }
}

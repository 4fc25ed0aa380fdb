package com.liulishuo.lingochamp.pc

import android.app.AlertDialog
import android.content.Intent
import com.karumi.dexter.DexterActivity
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.config4.AdminConfigHolder
import app.storage2.StoragePaths
import backend.BackendServer
import backend.signInAtFreshBackend
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.lingochamp.pc.widget.PcLessonDisAllowDialog
import com.liulishuo.lingochamp.pc.widget.PcLessonUnlockGuideDialog
import app.content.ProductIdParam
import org.greenrobot.eventbus.EventBus
import com.liulishuo.lingochamp.web.activity.WebViewActivity
import com.liulishuo.flutter_center.base.CommonFlutterActivity
import com.liulishuo.flutter_center.channel.FlutterChannelRegistry
import com.liulishuo.flutter_center.channel.impl.DataEventBridge
import com.liulishuo.lingochamp.exercise.base.data.cache.PerformanceDatabase
import com.liulishuo.flutter_center.channel.impl.DownloaderBridge
import com.liulishuo.lingochamp.pc.activity.PCLevelUnitsActivity
import com.liulishuo.lingochamp.pc.fragment.PCLevelUnitsFragment
import com.liulishuo.lingochamp.pc.util.PcLessonPosCache
import com.liulishuo.lingochamp.report.activity.LessonReportFlutterActivity
import com.liulishuo.lingochamp.report.util.LessonReportFlutterBridge
import com.liulishuo.lingochamp.ui.widget.UnitStarLayout
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import java.time.Duration

/**
 * A premium-course lesson from the level map. User 1003 has no premium interest
 * (the pay stand-ins answer unpaid), is at level 1, and has learned its first lesson, whose run the lesson
 * reported and whose report the backend keeps: the next lesson opens, later ones are locked.
 */
@RunWith(RobolectricTestRunner::class)
class PcLessonTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 180_000
        while (!done()) {
            if (System.currentTimeMillis() > until) throw AssertionError("$what never came (waited 3 min)")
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
        waitFor("the answer to $method") { answer != "unanswered" }
        return answer
    }

    @Before
    fun signedIn() {
        signInAtFreshBackend("1003", "EN")
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        listOf("pc-l1-u1-a", "pc-l1-u1-b").forEach(AppNavigator.getReportPlugin()::openReportPage)
        learn("pc-l1-u1-a")
    }

    /** Plays Dart's side of a lesson of unit 1 to its end on the data-event channel: three questions, two answered right. */
    private fun learn(lesson: String) {
        val engine = FlutterEngine(app)
        FlutterChannelRegistry.registerChannels(engine, null, null)
        val dart = MethodChannel(engine.dartExecutor.dartSide, DataEventBridge.BRIDGE_NAME)
        val id = "1pc-l1pc-l1-u1$lesson"
        val db = PerformanceDatabase.getOrCreate().openHelper.readableDatabase
        fun rows(table: String) = db.query("SELECT * FROM $table WHERE performanceId = ?", arrayOf(id)).use { it.count }
        dart.invokeMethod(DataEventBridge.METHOD_PERFORMANCE_EVENT_START,
            """{"performanceId":"$id","blockKind":1,"levelId":"pc-l1","unitId":"pc-l1-u1","lessonId":"$lesson","lessonType":1,"lessonKind":1}""")
        waitFor("the started performance in the database") { rows("user_performance") == 1 }
        listOf(8, 0, 4).forEachIndexed { i, score ->
            dart.invokeMethod(DataEventBridge.METHOD_PERFORMANCE_EVENT_ELEMENT,
                """{"performanceId":"$id","activityId":"${101 + i}","activityCategory":2,"action":3,"flag":2,"score":$score}""")
            waitFor("activity event ${i + 1} in the database") { rows("activity_event") == i + 1 }
        }
        dart.invokeMethod(DataEventBridge.METHOD_PERFORMANCE_EVENT_END, null)
        waitFor("the ended performance's upload") { rows("user_performance") == 0 }
    }

    private fun openLevelMap(): PCLevelUnitsActivity {
        AppNavigator.getPCPlugin().openPcLesson(app, 0, null, null, false, null)
        val map = Robolectric.buildActivity(PCLevelUnitsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the level map's lessons") { (map.findViewById<RecyclerView>(R.id.rv_unit_lesson)?.adapter?.itemCount ?: 0) > 0 }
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
        waitFor("the recording prompt") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return nextStarted()
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        waitFor("the next screen") { next = shadowOf(app).nextStartedActivity; next != null }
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

    /** Taps the learned first lesson: its report, which the backend keeps, opens on the Flutter report page. */
    private fun openLearnedLessonsReport(): BinaryMessenger {
        tapLesson(openLevelMap(), 0)
        return flutterPage(nextStarted(), "/report/premium_course", "lesson_id=pc-l1-u1-a", "source=network")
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
        waitFor("the download's onComplete") { complete != null }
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
        val next = nextStarted()
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        val url = next.getStringExtra("url")!!
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/web/purchase?") && url.contains("userLogin=1003"))
        assertTrue(PremiumInterestHelper.hasPresaleShown() && !PremiumInterestHelper.hasPCInterest())
    }

    @Test
    fun aLearnedLessonOpensItsReportFromTheBackend() {
        val report = call(openLearnedLessonsReport(), LessonReportFlutterBridge.BRIDGE_NAME, LessonReportFlutterBridge.METHOD_GET_COURSE_MODEL, null)
        // two of its three questions answered right: 67
        assertTrue(report.toString(), report.toString().contains("\"lessonId\":\"pc-l1-u1-a\",\"levelIndex\":0,\"unitIndex\":0,\"score\":67"))
    }

    @Test
    fun theReportPageUnlocksTheNextLessonClearsTheCacheAndRetries() {
        val dart = openLearnedLessonsReport()
        val bridge = LessonReportFlutterBridge.BRIDGE_NAME
        call(dart, bridge, LessonReportFlutterBridge.METHOD_PREMIUM_COURSE_UNLOCK_NEXT_IF_NEED, """{"result":3}""")
        assertEquals(1, PcLessonPosCache.loadLearningLesson()!!.lessonIndex)

        val cached = File(StoragePaths.reportFileDirPath, "pc-l1-u1-a")
        assertTrue(cached.exists())
        call(dart, bridge, "premiumCourseCleanCache", """{"levelId":"pc-l1","unitId":"pc-l1-u1","lessonId":"pc-l1-u1-a"}""")
        assertFalse(cached.exists())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the level map takes one auto click a second
        call(dart, bridge, LessonReportFlutterBridge.METHOD_PREMIUM_COURSE_REPORT_RETRY, """{"result":"pc-l1-u1-a"}""")
        flutterPage(nextStarted(), "/report/premium_course", "lesson_id=pc-l1-u1-a")
        assertTrue(cached.exists())
    }

    @Test
    fun theMasterClassDetailOpensOnlyWithTheLevelsInterest() {
        val bar = { map: PCLevelUnitsActivity -> map.findViewById<View>(R.id.pc_master_bottom).also { bar -> waitFor("the master-class bar") { bar.isShown } } }
        val locked = openLevelMap()
        bar(locked).performClick()
        assertEquals("Recommended: Small talk", locked.findViewById<TextView>(R.id.tv_master_class_title).text.toString())
        assertEquals(WebViewActivity::class.java.name, nextStarted().component!!.className)
        try {
            BackendServer.grantInterest("u-1003", "PC", 1, 1)
            PremiumInterestHelper.refreshPremiumSummary()
            waitFor("the granted level interest in the app's summary") { PremiumInterestHelper.hasPCLevelInterest(0) }
            bar(openLevelMap()).performClick()
            val detail = nextStarted()
            assertEquals(CommonFlutterActivity::class.java.name, detail.component!!.className)
            assertEquals("/master_class/detail?levelId=pc-l1&levelIndex=0&unitId=pc-l1-u1&unitIndex=0&lessonId=mc-101",
                detail.getStringExtra("BUNDLE_PAGE_ROUTE"))
            // once the unit's master class is learned, none is recommended by name: the bar opens the unit's list
            learn("mc-101")
            bar(openLevelMap()).performClick()
            assertEquals("/master_class/list?levelId=pc-l1&levelIndex=0&unitId=pc-l1-u1&unitIndex=0",
                nextStarted().getStringExtra("BUNDLE_PAGE_ROUTE"))
        } finally {
            // the backend's reload takes the grant back, and the app's summary follows it; signed in still, so that
            // what this test's screens still ask the backend is answered, not refused (a refusal signs the next test out)
            BackendServer.reset()
            PremiumInterestHelper.refreshPremiumSummary()
            waitFor("the taken-back level interest in the app's summary") { !PremiumInterestHelper.hasPCLevelInterest(0) }
        }
    }

    /**
     * A user whose purchase was just made (the purchase page's return posts the update; the interest is a test's own
     * grant) finishes a unit's first lesson, and back on the level map the unlock guide shows the stars gained.
     */
    @Test
    fun aFirstLessonAfterThePurchaseShowsTheUnlockGuide() {
        signInAtFreshBackend("1002", "EN")
        try {
            BackendServer.grantInterest("u-1002", "PC", 1, 1)
            PremiumInterestHelper.refreshPremiumSummary()
            waitFor("the granted level interest in the app's summary") { PremiumInterestHelper.hasPCLevelInterest(0) }
            EventBus.getDefault().post(ProductIdParam(""))
            AppNavigator.getPCPlugin().openPcLesson(app, 0, null, null, false, null)
            val mapScreen = Robolectric.buildActivity(PCLevelUnitsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            val map = mapScreen.get()
            waitFor("the level map's lessons") { (map.findViewById<RecyclerView>(R.id.rv_unit_lesson)?.adapter?.itemCount ?: 0) > 0 }
            tapLesson(map, 0)
            val lesson = flutterPage(confirmRecording(), "lesson_preview", "lesson_id=pc-l1-u1-a")
            call(lesson, LessonReportFlutterBridge.BRIDGE_NAME, LessonReportFlutterBridge.METHOD_PREMIUM_COURSE_UNLOCK_NEXT_IF_NEED, """{"result":3}""")

            mapScreen.pause().resume()
            val guide = { fragment(map).childFragmentManager.findFragmentByTag("PcLessonUnlockGuideDialog") as PcLessonUnlockGuideDialog? }
            val until = System.currentTimeMillis() + 180_000 // the star animation plays first
            while (guide()?.view == null)
                if (System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                else throw AssertionError("the unlock guide never came (waited 3 min)")
            assertEquals("3", guide()!!.requireView().findViewById<TextView>(R.id.level_lesson_unlock_star_count_tv).text.toString())
        } finally {
            BackendServer.reset()
            PremiumInterestHelper.refreshPremiumSummary()
            waitFor("the taken-back level interest in the app's summary") { !PremiumInterestHelper.hasPCLevelInterest(0) }
        }
    }

    /** A user who signs in after another keeps their lesson performances in their own file, not in the first user's. */
    @Test
    fun theNextUsersPerformancesGoToTheirOwnFile() {
        assertEquals("u-1003_performance.db", PerformanceDatabase.getOrCreate().openHelper.databaseName)
        signInAtFreshBackend("1001")
        assertEquals("u-1001_performance.db", PerformanceDatabase.getOrCreate().openHelper.databaseName)
    }

    /** Without the microphone permission, the app asks the system for it after its own prompt. */
    @Test
    fun withoutTheMicrophoneTheLessonAsksForIt() {
        shadowOf(app).denyPermissions(android.Manifest.permission.RECORD_AUDIO)
        tapLesson(openLevelMap(), 1)
        val ask = confirmRecording()
        assertEquals(DexterActivity::class.java.name, ask.component!!.className)
        val asking = Robolectric.buildActivity(DexterActivity::class.java, ask).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(asking).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // once the user allows it, the lesson opens
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        flutterPage(nextStarted(), "lesson_preview", "lesson_id=pc-l1-u1-b")
    }
}

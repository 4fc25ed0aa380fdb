package com.liulishuo.lingochamp.videocourse.fragment

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config4.AdminConfigHolder
import app.storage2.StoragePaths
import backend.signInAtFreshBackend
import com.liulishuo.center.router.LCRouter
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.activity.VideoCourseMainActivity
import com.liulishuo.lingochamp.videocourse.drawnRows
import com.liulishuo.lingochamp.videocourse.onScreen
import com.liulishuo.lingochamp.videocourse.widget.youtube.VCDetailPlayerViewCompat
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCourseLingoVideoPlayer
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A video course's page: its course is put on the study plan, its dubbing club opens the chat hall, a wrong course shows its error,
 * its downloaded video starts playing (autoplay is on by default) and plays from its file again when the page comes back.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCourseDetailFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var page: ActivityController<VideoCourseMainActivity>

    private fun openCourse(login: String = "1001"): VideoCourseMainActivity {
        signInAtFreshBackend(login)
        val intent = Intent(app, VideoCourseMainActivity::class.java).putExtra("video_id", "v-201").putExtra("from_source", "test")
        page = Robolectric.buildActivity(VideoCourseMainActivity::class.java, intent).setup()
        val activity = page.get()
        // the page asks first to download the course's files (unless they are on the device already)
        val download = { activity.findViewById<View>(R.id.download_button)?.takeIf { it.isEnabled && it.hasOnClickListeners() } }
        waitFor("the download or add-course button") { download() != null || activity.findViewById<View>(R.id.add_course_button).hasOnClickListeners() }
        download()?.performClick()
        waitFor("the add-course button") { activity.findViewById<View>(R.id.add_course_button).hasOnClickListeners() }
        return activity
    }

    /** The page is left at the test's end, as a user leaves it: its player is released, so it plays on under no later test. */
    @After
    fun leavePage() {
        if (::page.isInitialized) page.pause().stop().destroy()
    }

    private fun waitFor(name: String, what: () -> Boolean) {
        val until = System.currentTimeMillis() + 180_000
        while (!what()) {
            if (System.currentTimeMillis() > until) throw AssertionError("$name never came (waited 3 min)")
            Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun courseAddedToThePlanCanBeTakenOffIt() {
        val activity = openCourse()
        activity.findViewById<View>(R.id.add_course_button).performClick()
        waitFor("the toast that the course was added") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.added) }
        assertEquals(app.getString(R.string.added), ShadowToast.getTextOfLatestToast())

        // the backend takes off only a course that it holds on the plan
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.add_course_button).performClick()
        waitFor("the toast that the course was removed") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.has_removed) }
        assertEquals(app.getString(R.string.has_removed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadedVideoPlaysFromItsFileAgainWhenThePageComesBack() {
        val activity = openCourse()
        val played = { (activity.findViewById<VCDetailPlayerViewCompat>(ViewIds.yvv_player).videoCoursePlayer as VideoCourseLingoVideoPlayer).player.getUri() }
        val file = played()
        assertTrue("$file", file.toString().endsWith(".mp4"))
        page.pause().stop().restart().start().resume()
        assertEquals(file, played())
    }

    @Test
    fun downloadedVideoStartsPlayingWithAutoplayOn() {
        val activity = openCourse()
        val player = (activity.findViewById<VCDetailPlayerViewCompat>(ViewIds.yvv_player).videoCoursePlayer as VideoCourseLingoVideoPlayer).player
        assertTrue(player.playWhenReady)
    }

    @Test
    fun dubbingClubOpensTheChatHall() {
        AdminConfigHolder.putBoolean("guide.bool.showed.privacy_policy", true)
        val activity = openCourse()
        // the club is shown beside the course's best works
        waitFor("the dubbing club beside the best works") { activity.findViewById<View>(ViewIds.cl_club_recommend_sl).hasOnClickListeners() }
        activity.findViewById<View>(ViewIds.cl_club_recommend_sl).performClick()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(FlutterHomeActivity::class.java.name, started.component!!.className)
        val route = Uri.parse(started.getStringExtra("BUNDLE_PAGE_ROUTE"))
        assertEquals("page_chat_hall", route.getQueryParameter("tab_name"))
        assertEquals("dubbing", route.getQueryParameter("source"))
    }

    @Test
    fun wrongCourseShowsTheErrorAndRetriesOnTap() {
        signInAtFreshBackend(lang = "EN")
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()
        LCRouter.routeDeepLink("grape://navigate/internal/video_course/detail?course_id=v-999")
        val activity = Robolectric.buildActivity(VideoCourseMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val error = { activity.findViewById<View>(ViewIds.layout_load_error) }
        waitFor("the load error on screen") { onScreen(error()) }
        assertEquals("no video course v-999", activity.findViewById<TextView>(ViewIds.tv_load_error_msg).text.toString())

        // the retry asks again, and the course is still not there
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.findViewById<View>(ViewIds.tv_retry).performClick()
        assertFalse(error().isShown)
        waitFor("the load error on screen") { onScreen(error()) }
        assertTrue(onScreen(error()))
    }

    /** A hot work on the course page opens its author's work page, which lists their other works; one's own opens its publish page. */
    @Test
    fun hotWorkOpensItsAuthorsPageOrOnesOwnPublishPage() {
        val activity = openCourse(login = "1003")
        val hot = { activity.findViewById<RecyclerView>(ViewIds.rv_hot_work) }
        // the page scrolls down to them, as a finger would
        val drawn = { (hot()?.childCount ?: 0) >= 3 && hot().requestRectangleOnScreen(Rect(0, 0, 1, hot().height)).let { onScreen(hot().getChildAt(1)) } }
        waitFor("the hot works on screen", drawn)
        // the most voted first: w-301 of user 1002, then the user's own w-321
        hot().getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val page = activity.supportFragmentManager.findFragmentById(activity.rootViewId)
        assertTrue("$page", page is UserOtherVideoWokFragment)
        val others = { page!!.requireView().findViewById<RecyclerView>(R.id.rv_other_video_work) }
        waitFor("the author's other works") { drawnRows(others()).isNotEmpty() }
        assertEquals(1, drawnRows(others()).count { "Platform announcement" in it })

        // back on the course page, which loads again
        activity.onBackPressed()
        waitFor("the hot works on screen", drawn)
        hot().getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        val own = activity.supportFragmentManager.findFragmentById(activity.rootViewId)
        assertTrue("$own", own is VideoCoursePublishFragment)
        assertEquals("Morning market", own!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** An author's work page left on the back stack shows its own work again after the screen is rebuilt, not the work opened from it. */
    @Test
    fun authorsWorkPageKeepsItsWorkWhenTheScreenIsRebuilt() {
        val activity = openCourse(login = "1003")
        val hot = { activity.findViewById<RecyclerView>(ViewIds.rv_hot_work) }
        waitFor("the hot works on screen") { (hot()?.childCount ?: 0) >= 3 && hot().requestRectangleOnScreen(Rect(0, 0, 1, hot().height)).let { onScreen(hot().getChildAt(1)) } }
        // w-301 of user 1002, whose other work is w-302
        hot().getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val shown = { page.get().supportFragmentManager.findFragmentById(page.get().rootViewId)!!.requireView() }
        val others = { shown().findViewById<RecyclerView>(R.id.rv_other_video_work) }
        waitFor("the author's other works") { drawnRows(others()).isNotEmpty() }
        val date = shown().findViewById<TextView>(R.id.tv_date).text.toString()
        others().getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()

        page.recreate()
        page.get().onBackPressed()
        ShadowLooper.idleMainLooper()
        waitFor("the author's other works") { drawnRows(others()).isNotEmpty() }
        assertEquals(date, shown().findViewById<TextView>(R.id.tv_date).text.toString())
        assertEquals(1, drawnRows(others()).count { "Platform announcement" in it })
    }

    /** A web-player course's files that finish downloading while the app is in the background leave the download page as it is. */
    @Test
    fun webPlayerDownloadFinishingInTheBackgroundKeepsTheDownloadPage() {
        AdminConfigHolder.putBoolean("admin.bool.use_iframe", true)
        val activity = openCourse()
        // not on the device, though an earlier test may have downloaded them
        File(StoragePaths.lessonDirPath, "v-201").deleteRecursively()
        val dubbing = { activity.findViewById<View>(ViewIds.tv_dubbing) }
        waitFor("the dubbing button") { dubbing().isEnabled && dubbing().hasOnClickListeners() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        dubbing().performClick()
        val download = { activity.findViewById<View>(R.id.download_button) }
        waitFor("the download button") { download()?.run { isEnabled && hasOnClickListeners() } == true }
        download().performClick()
        page.pause().stop()
        waitFor("the download to finish") { download().isEnabled }
        page.start().resume()
        assertTrue(onScreen(download()))
    }
}

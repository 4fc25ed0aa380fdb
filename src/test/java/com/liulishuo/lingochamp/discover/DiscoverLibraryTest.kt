package com.liulishuo.lingochamp.discover

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.DiscoverApi
import app.config4.AdminConfigHolder
import backend.signInAtFreshBackend
import com.liulishuo.center.router.LCRouter
import com.liulishuo.lingochamp.discover.activity.DiscoverAllCourseActivity
import com.liulishuo.lingochamp.discover.activity.DiscoverCategoryListActivity
import com.liulishuo.lingochamp.discover.activity.DiscoverCourseListActivity
import com.liulishuo.lingochamp.discover.activity.DiscoverTobCustomCourseActivity
import com.liulishuo.lingochamp.discover.dialog.ForUGuideDialog
import com.liulishuo.lingochamp.learn.activity.CourseActivity
import com.liulishuo.ui.utils.ScreenUtils
import com.liulishuo.ui.fragment.BaseActivity
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The course library opens from its deep links (through the registered DiscoverPlugin) and draws the backend's courses; top picks draw the top-select ones. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // a phone's height: the list draws more than one row
class DiscoverLibraryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 180_000
        while (!done()) {
            if (System.currentTimeMillis() > until) throw AssertionError("$what never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Before
    fun signedIn() {
        signInAtFreshBackend(lang = "EN")
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()
    }

    private fun <T : Activity> start(intent: Intent, screen: Class<T>): T {
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun <T : Activity> open(link: String, screen: Class<T>): T {
        LCRouter.routeDeepLink(link)
        return start(shadowOf(app).nextStartedActivity, screen)
    }

    /** The rows a list draws (its child views), each as the text of its [textId] view. */
    private fun drawn(list: RecyclerView, textId: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(textId)?.text?.toString() }

    /** Waits until the list draws [expected] and returns what it draws. */
    private fun drawnTitles(list: RecyclerView, expected: List<String>): List<String> {
        waitFor("the drawn rows $expected") { drawn(list, R.id.tv_course_title) == expected }
        return drawn(list, R.id.tv_course_title)
    }

    /** Taps as the user does, past the views' double-tap guard. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tapRow(list: RecyclerView, text: String, textId: Int) =
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(textId)?.text?.toString() == text })

    @Test
    fun libraryDrawsTheCatalogueAndTheLevelFilterNarrowsIt() {
        val library = open("grape://navigate/internal/speak_course/library", DiscoverAllCourseActivity::class.java)
        val list = library.findViewById<RecyclerView>(R.id.discoverSeeAllCourseRecyclerView)
        val all = listOf("At the station", "Checking in", "On the train")
        assertEquals(all, drawnTitles(list, all))

        val levelFilter = library.findViewById<TextView>(R.id.tv_difficult_filter)
        waitFor("the level filter") { levelFilter.isShown }
        tap(levelFilter)
        val filter = ShadowDialog.getLatestDialog() as Dialog
        val levels = filter.findViewById<RecyclerView>(R.id.vc_recycler_view)
        waitFor("the level filter's rows") { levels.childCount > 0 }
        assertEquals(listOf("All", "N5", "N4", "N3"), drawn(levels, R.id.tv_title))
        tapRow(levels, "N4", R.id.tv_title)
        assertEquals(listOf("Checking in"), drawnTitles(list, listOf("Checking in")))
        assertEquals("N4", levelFilter.text.toString())
    }

    /** A level without courses shows the status layout's empty state (its last child). */
    @Test
    fun aLevelWithoutCoursesShowsTheEmptyState() {
        val library = open("grape://navigate/internal/speak_course/library", DiscoverAllCourseActivity::class.java)
        val list = library.findViewById<RecyclerView>(R.id.discoverSeeAllCourseRecyclerView)
        val all = listOf("At the station", "Checking in", "On the train")
        assertEquals(all, drawnTitles(list, all))
        val status = library.findViewById<ViewGroup>(R.id.status_layout)
        val empty = status.getChildAt(status.childCount - 1)
        assertEquals(View.GONE, empty.visibility)

        val levelFilter = library.findViewById<TextView>(R.id.tv_difficult_filter)
        waitFor("the level filter") { levelFilter.isShown }
        tap(levelFilter)
        val levels = (ShadowDialog.getLatestDialog() as Dialog).findViewById<RecyclerView>(R.id.vc_recycler_view)
        waitFor("the level filter's rows") { levels.childCount > 0 }
        tapRow(levels, "N3", R.id.tv_title)
        waitFor("the empty state of level N3") { empty.visibility == View.VISIBLE }
    }

    @Test
    fun companyLibraryDrawsOnlyCustomCourses() {
        val library = open("grape://navigate/internal/tob/custom_speak_course/library", DiscoverTobCustomCourseActivity::class.java)
        val list = library.findViewById<RecyclerView>(res.ViewIds.recycler_view)
        assertEquals(listOf("Meeting clients"), drawnTitles(list, listOf("Meeting clients")))
    }

    /** The For-U guide over a course row: a tap on the row where it shows, and a tap on the guide's tip, each open that course. */
    @Test
    fun forUGuideHandsTapsToTheRowItHighlights() {
        val library = open("grape://navigate/internal/speak_course/library", DiscoverAllCourseActivity::class.java)
        val list = library.findViewById<RecyclerView>(R.id.discoverSeeAllCourseRecyclerView)
        drawnTitles(list, listOf("At the station", "Checking in", "On the train"))
        val row = list.getChildAt(0)
        fun guide() = ForUGuideDialog().apply {
            setHighLightView(row)
            showWithOptions((library as FragmentActivity).supportFragmentManager, "for_u_guide", true, true)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-tap guard
        }

        // where the row shows on the screen, in the guide's space below the status bar
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val root = IntArray(2).also { row.rootView.getLocationInWindow(it) }
        val x = (at[0] - root[0] + row.width / 2).toFloat()
        val y = (at[1] - root[1] - ScreenUtils.getStatusBarHeight() + row.height / 2).toFloat()
        val guideView = guide().requireView().findViewById<View>(R.id.guide_view)
        val down = SystemClock.uptimeMillis()
        guideView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        guideView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CourseActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        tap(guide().requireView().findViewById(R.id.tips_view))
        assertEquals(CourseActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** The category list ends with "see all", which opens the full list; a category draws its courses. */
    @Test
    fun categoriesSeeAllAndACategorysCourses() {
        val library = open("grape://navigate/internal/speak_course/library", DiscoverAllCourseActivity::class.java)
        DiscoverCategoryListActivity.start(library as BaseActivity, DiscoverApi.service.fetchSpeakCategories().blockingGet().categories)
        val categories = start(shadowOf(app).nextStartedActivity, DiscoverCategoryListActivity::class.java)
        val list = categories.findViewById<RecyclerView>(R.id.recycler_category_list)
        waitFor("the five category rows") { list.childCount == 5 }
        assertEquals(listOf("Daily", "Travel", "Business", "Top picks"), drawn(list, R.id.tv_category_name))

        tap(list.getChildAt(4))
        val all = start(shadowOf(app).nextStartedActivity, DiscoverCategoryListActivity::class.java)
        val allList = all.findViewById<RecyclerView>(R.id.recycler_category_list)
        waitFor("the five rows of the full category list") { allList.childCount == 5 }
        assertEquals(listOf("Daily", "Travel", "Business", "Top picks"), drawn(allList, R.id.tv_category_name))

        tapRow(allList, "Daily", R.id.tv_category_name)
        val courses = start(shadowOf(app).nextStartedActivity, DiscoverCourseListActivity::class.java)
        val courseList = courses.findViewById<RecyclerView>(R.id.recycler_course_list)
        assertEquals(listOf("At the station"), drawnTitles(courseList, listOf("At the station")))
    }

    /** Top picks: the home's discover refresh opens the TopSelect list, which draws the top-select course. */
    @Test
    fun topPicksDrawTheTopSelectCourses() {
        AppNavigator.getDiscoverPlugin().refreshDiscover(app)
        val top = start(shadowOf(app).nextStartedActivity, DiscoverCourseListActivity::class.java)
        val list = top.findViewById<RecyclerView>(R.id.recycler_course_list)
        assertEquals(listOf("Checking in"), drawnTitles(list, listOf("Checking in")))
    }
}

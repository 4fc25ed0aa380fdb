package com.liulishuo.lingochamp.discover

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.config4.AdminConfigHolder
import backend.signInAtFreshBackend
import com.liulishuo.center.router.LCRouter
import com.liulishuo.lingochamp.discover.activity.DiscoverAllCourseActivity
import com.liulishuo.lingochamp.discover.activity.DiscoverCourseListActivity
import com.liulishuo.lingochamp.discover.activity.DiscoverTobCustomCourseActivity
import com.liulishuo.model.course.CourseModel
import com.liulishuo.ui.adapter.BasePagedListAdapter
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** C1, C3: the course library opens from its deep links (through the registered DiscoverPlugin) and lists the backend's courses; top picks list the top-select ones. */
@RunWith(RobolectricTestRunner::class)
class DiscoverLibraryTest {

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Before
    fun signedIn() {
        signInAtFreshBackend(lang = "EN")
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()
    }

    /** Opens the screen (a link routed, or a plugin's call), starts it, and returns the course ids its list shows. */
    @Suppress("UNCHECKED_CAST")
    private fun listedCourses(link: String, screen: Class<out Activity>, listId: Int, open: () -> Unit = { LCRouter.routeDeepLink(link) }): List<String> {
        open()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        val list = { activity.findViewById<RecyclerView>(listId)?.adapter as BasePagedListAdapter<CourseModel>? }
        waitFor { (list()?.currentList?.size ?: 0) > 0 }
        return list()!!.currentList!!.map { it.id }
    }

    @Test
    fun libraryListsTheCatalogue() {
        assertEquals(listOf("sc-101", "sc-102"), listedCourses("grape://navigate/internal/speak_course/library",
            DiscoverAllCourseActivity::class.java, R.id.discoverSeeAllCourseRecyclerView))
    }

    @Test
    fun topPicksListTheTopSelectCourses() {
        assertEquals(listOf("sc-102"), listedCourses("", DiscoverCourseListActivity::class.java, res.ViewIds.recycler_course_list) {
            AppNavigator.getDiscoverPlugin().refreshDiscover(RuntimeEnvironment.getApplication())
        })
    }

    @Test
    fun companyLibraryListsOnlyCustomCourses() {
        assertEquals(listOf("sc-103"), listedCourses("grape://navigate/internal/tob/custom_speak_course/library",
            DiscoverTobCustomCourseActivity::class.java, res.ViewIds.recycler_view))
    }
}

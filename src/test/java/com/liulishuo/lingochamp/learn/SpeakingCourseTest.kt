package com.liulishuo.lingochamp.learn

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config4.AdminConfigHolder
import backend.BackendServer
import backend.signInAtFreshBackend
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.lingochamp.learn.activity.CourseActivity
import com.liulishuo.lingochamp.learn.activity.LessonEpisodeActivity
import com.liulishuo.lingochamp.learn.api.LearnApi
import com.liulishuo.lingochamp.learn.dialog.LessonFirstEnterGuideDialog
import com.liulishuo.lingochamp.learn.fragment.LearnLingoSpeakFragment
import com.liulishuo.lingochamp.learn.model.course.AddCourseRequestModel
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.lingochamp.learn.viewholder.HomeMyCourseItemVH
import com.liulishuo.lingochamp.mine.activity.StudyRecordActivity
import com.liulishuo.model.usercourse.MelmeTiaKind
import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
import com.liulishuo.net.api.ApiExecutionType
import learn.adapter.LingoSpeakLearnAdapter
import navigation.AppNavigator
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException

/** A speaking course's screen lists its lessons and is added from it; my courses draw it until it is deleted; a top-select course needs its interest. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // a phone's height: the lists draw more than one row
class SpeakingCourseTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 180_000
        while (!done()) {
            if (System.currentTimeMillis() > until) throw AssertionError("$what never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    @Before
    fun signedIn() {
        signInAtFreshBackend()
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()
    }

    /** The lesson rows the course's list draws (its laid-out child views that hold a lesson name). */
    private fun lessonRows(activity: CourseActivity): List<View> = activity.findViewById<RecyclerView>(learn.R.id.rv_course_list)
        ?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filter { it.findViewById<View>(learn.R.id.tv_lesson_localized_name) != null } }.orEmpty()

    private fun openCourse(id: String = "sc-101"): CourseActivity {
        AppNavigator.getLearnPlugin().openLearnPage(app, id, false) // as the library and speak_course/detail link open it
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(CourseActivity::class.java, intent).setup().get()
        waitFor("the course's drawn lesson rows") { lessonRows(activity).isNotEmpty() }
        return activity
    }

    @Test
    fun courseDrawsItsLessonsAndATapOnOneAddsItAndOpensIt() {
        val activity = openCourse("sc-104")
        assertEquals(listOf("Finding a seat", "Changing trains", "Getting off"),
            lessonRows(activity).map { it.findViewById<TextView>(learn.R.id.tv_lesson_localized_name).text.toString() })

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the double-tap guard
        lessonRows(activity).first().performClick()
        waitFor("the first-enter guide") { fragments(activity).any { it is LessonFirstEnterGuideDialog } }
        val learning = LearnApi.getApi().fetchSpeakLearnList(1, 20, MelmeTiaLearnStatus.LEARNING, MelmeTiaKind.NORMAL).blockingGet()
        assertEquals(listOf("sc-104"), learning.data.map { it.courseId })
        fragments(activity).first { it is LessonFirstEnterGuideDialog }.requireView().findViewById<View>(learn.R.id.okButton).performClick()
        waitFor("the lesson's page") { shadowOf(app).peekNextStartedActivity()?.component?.className == LessonEpisodeActivity::class.java.name }
        assertEquals("sc-104-1", shadowOf(app).nextStartedActivity.getParcelableExtra<LessonModel>("lesson")!!.id)
    }

    @Test
    fun aTopSelectCourseStaysLockedUntilItsInterestIsGranted() {
        val learning = { LearnApi.getApi().fetchSpeakLearnList(1, 20, MelmeTiaLearnStatus.LEARNING, MelmeTiaKind.TOP_SELECT).blockingGet().data.map { it.courseId } }
        openCourse("sc-102").findViewById<View>(learn.R.id.btn_begin_study).performClick()
        waitFor("the add-it-first dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Add this course to your courses first.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // asked to add it all the same, the backend refuses: the course stays locked
        assertTrue(runCatching { LearnApi.getApi().addMelmeTia(AddCourseRequestModel("sc-102")).blockingGet() }.exceptionOrNull() is HttpException)
        assertFalse(ApiFactory.getApiClient().create(LearnApi::class.java, ApiExecutionType.CommonType).fetchMelmeTiaStatus("sc-102").owned)
        assertEquals(emptyList<String>(), learning())
        try {
            BackendServer.grantInterest("u-1001", "TOP_SELECT", 0, 0, "sc-102")
            PremiumInterestHelper.refreshPremiumSummary()
            waitFor("the granted course interest in the app's summary") { PremiumInterestHelper.hasSingleCourseInterest("sc-102") }
            val activity = openCourse("sc-102")
            activity.findViewById<View>(learn.R.id.btn_begin_study).performClick()
            waitFor("the first-enter guide") { fragments(activity).any { it is LessonFirstEnterGuideDialog } }
            assertEquals(listOf("sc-102"), learning())
        } finally {
            BackendServer.reset()
            PremiumInterestHelper.refreshPremiumSummary()
            waitFor("the taken-back course interest in the app's summary") { !PremiumInterestHelper.hasSingleCourseInterest("sc-102") }
        }
    }

    /** A company course opened as such (its detail link with is_tob_custom_course=true) reaches its screen as one, which asks custom_speak for it. */
    @Test
    fun aCompanyCourseOpensAsACompanyCourse() {
        AppNavigator.getLearnPlugin().openLearnPage(app, "sc-103", true)
        assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra("is_tob_custom_course", false))
    }

    /** My courses draw both added courses on the first screen; deleting one from its "more" menu takes its row away. */
    @Test
    fun myCoursesDrawTheAddedCoursesUntilOneIsDeleted() {
        for (id in listOf("sc-101", "sc-104")) LearnApi.getApi().addMelmeTia(AddCourseRequestModel(id)).blockingGet()
        AppNavigator.getMinePlugin().openUserProfile(app, "speak_course") // as the library's bar and learning_record link open it
        val activity = Robolectric.buildActivity(StudyRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = { fragments(activity).filterIsInstance<LearnLingoSpeakFragment>().firstOrNull()?.view?.let { findList(it) } }
        val drawn = { list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filter { l.getChildViewHolder(it) is HomeMyCourseItemVH } }.orEmpty() }
        val names = { drawn().map { it.findViewById<TextView>(learn.R.id.tv_course_localized_name).text.toString() }.sorted() }
        waitFor("both added courses' rows") { drawn().size == 2 }
        assertEquals(listOf("At the station", "On the train"), names())
        assertTrue(drawn().all { it.bottom <= list()!!.height })

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the double-tap guard
        drawn().first { it.findViewById<TextView>(learn.R.id.tv_course_localized_name).text.toString() == "At the station" }
            .findViewById<View>(learn.R.id.iv_more).performClick()
        val menu = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        menu.findViewById<RecyclerView>(learn.R.id.vc_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor("the deleted course's row to go") { names() == listOf("On the train") }
    }

    private fun findList(v: View): RecyclerView? = when (v) {
        is RecyclerView -> if (v.adapter is LingoSpeakLearnAdapter) v else null
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }
}

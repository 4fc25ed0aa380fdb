package com.liulishuo.lingochamp.alix

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.appcontext.AppContext
import app.config.AppConfig2
import backend.BackendServer
import com.liulishuo.center.db.DirtyBodyDatabase
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.data_event.Business
import com.liulishuo.data_event.DataEventGlobal
import com.liulishuo.data_event.Session
import com.liulishuo.model.user.User
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import com.liulishuo.alix.AlixSdk
import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.net.api.TokenInterceptor
import com.liulishuo.center.report.MoreSource
import com.liulishuo.lingochamp.R
import com.liulishuo.ui.dialog.CommonErrorDialog
import java.util.concurrent.TimeUnit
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

/**
 * The delegate that AlixContext.init hands to the Alix SDK: its report page and its error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class AlixContextTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContext.init(app)
        AlixContext.init(app)
    }

    @Test
    fun openPageStartsTheFullReportScreenForAlixLessons() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppConfig2.alixDelegate!!.openPage(activity, mapOf("lesson_id" to "7"))

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MoreReportActivity::class.java.name, intent.component!!.className)
        assertEquals(MoreSource.ALIX_LESSON_REPORT.ordinal, intent.getIntExtra("EXTRA_SOURCE", -1))
        assertEquals(mapOf("lesson_id" to "7"), intent.getSerializableExtra("EXTRA_UMSMAP"))

        // With no activity nothing opens.
        AppConfig2.alixDelegate!!.openPage(null, mapOf())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aLoadErrorShowsTheErrorDialogWhoseConfirmReloadsTheFailingUrl() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val webView = WebView(activity)

        assertTrue(AppConfig2.alixDelegate!!.onReceivedError(webView, -2, "offline", "https://lesson.test/1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)

        val dialog = activity.supportFragmentManager.fragments.single() as CommonErrorDialog
        val root = dialog.requireView()
        assertEquals("offline", root.findViewById<TextView>(R.id.content_text).text.toString())
        // AlixContext sets a close listener, so the close button shows.
        assertEquals(View.VISIBLE, root.findViewById<TextView>(R.id.close_button).visibility)
        // Clicks within 600 ms of the clock's start are throttled away.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        root.findViewById<TextView>(R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://lesson.test/1", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun theReportScreenOffersTheLessonReasonsAndSubmitsThePickedOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppConfig2.alixDelegate!!.openPage(activity, mapOf("lesson_id" to "7"))
        val report = Robolectric.buildActivity(MoreReportActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val group = report.findViewById<RadioGroup>(R.id.radioGroup)
        val submit = report.findViewById<TextView>(R.id.tv_submit)
        assertEquals(app.resources.getStringArray(R.array.lesson_report_reason_en).toList(),
            (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() })
        assertFalse(submit.isEnabled)

        (group.getChildAt(0) as RadioButton).performClick()
        assertTrue(submit.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        submit.performClick()
        assertTrue(report.isFinishing)
    }

    /** AI4: the study time that an AI lesson reports is kept as an AI-teacher session for upload. */
    @Test
    fun lessonStudyTimeIsKeptAsAnAlixSession() {
        BackendServer.stop()
        UserHelper.setCurrentUser(User(accessToken = "at-a-1", refreshToken = "rt-a-1", login = "1001", id = "u-1001"))
        // Room refuses the main thread, as on a phone
        val background = Executors.newSingleThreadExecutor()
        fun sessions() = background.submit(Callable {
            DirtyBodyDatabase.openDatabase().dataEventDao().queryRecentEvents(DataEventGlobal.Kind.SESSION.value, 100)
        }).get().map { Session.ADAPTER.decode(it.data) }
        background.submit { DirtyBodyDatabase.clearAllDirtyBodies() }.get()

        AppConfig2.alixDelegate!!.onLessonStart("42")
        AppConfig2.alixDelegate!!.recordStudySectionDuration("42", 45_000, 0)
        val until = System.currentTimeMillis() + 180_000
        while (sessions().isEmpty())
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the kept AI-teacher session never came (waited 3 min)")

        val session = sessions().single()
        assertEquals(Business.Kind.LINGOCHAMP_ALIX, session.kind)
        assertEquals(45f, session.duration_sec)
        assertEquals(42L, session.lingochamp_session.alix.lesson_id)
    }

    /** A token that the app's network refreshes is handed on to the SDK, which calls with it from then on. */
    @Test
    fun aRefreshedTokenReachesTheSdk() {
        TokenInterceptor.refreshSubject.onNext("at-refreshed")
        assertEquals("at-refreshed", AlixSdk.currentToken())
    }
}

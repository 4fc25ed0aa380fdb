package com.liulishuo.lingochamp.lt

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import api.LevelTestResultEvent
import app.appcontext.AppContext
import app.common.PerformanceLevel
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.base.data.cache.PerformanceDatabase
import com.liulishuo.lingochamp.exercise.mcq.McqFragment
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingFragment
import com.liulishuo.lingochamp.lt.activity.LevelTestActivity
import com.liulishuo.lingochamp.lt.activity.LevelTestEnterActivity
import com.liulishuo.lingochamp.lt.activity.LevelTestResultActivity
import com.liulishuo.model.user.User
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.sdk.config.LCAppConfig
import navigation.AppNavigator
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * T5-T7: the level test runs from its entrance through the served part (a reading, then two
 * questions, one answered right), ends after part 1 through the transition's report path, posts
 * its result and performance events, and the result screen shows the posted score and the stars.
 */
@RunWith(RobolectricTestRunner::class)
class LevelTestTest {

    private fun <T> waitFor(what: () -> T?): T {
        val until = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(20)
        }
        return what()!!
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun answer(test: LevelTestActivity, question: String, option: String) {
        val mcq = waitFor { test.supportFragmentManager.fragments.firstOrNull { it is McqFragment && it.data.questionText == question && it.view != null } }
        waitFor { mcq.requireView().findViewById<View>(R.id.text_options_group).withText(option)?.takeIf { it.isShown } }.performClick()
    }

    @Test
    fun levelTestRunsFromItsEntranceToTheResult() {
        BackendServer.start()
        BackendServer.reset()
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        LCAppConfig.initialize(app, null)
        val until = System.currentTimeMillis() + 5000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        // The first call refreshes the stale token, as a signed-in start would have.
        val api = ApiFactory.get().create(LevelTestResultEvent::class.java, ApiExecutionType.RxJava2)
        api.getLevelTest(0, 1).blockingGet()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.getLtPlugin().openLevelTest(host, 0, "lt-l1", 1, 2)
        val entrance = Robolectric.buildActivity(LevelTestEnterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        entrance.findViewById<TextView>(R.id.btn_start).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = waitFor { shadowOf(entrance).nextStartedActivity }
        val test = Robolectric.buildActivity(LevelTestActivity::class.java, started).setup().get()

        val reading = waitFor { test.supportFragmentManager.fragments.firstOrNull { it is PresentReadingFragment && it.view != null } as PresentReadingFragment? }
        assertEquals("A new neighbour", reading.data.title)
        waitFor { reading.requireView().findViewById<View>(R.id.submit).takeIf { it.isShown } }.performClick()
        answer(test, "What does Tom have?", "A small dog")
        answer(test, "What did we say?", "Goodbye")

        val db = PerformanceDatabase.getOrCreate().openHelper.readableDatabase
        fun performances() = db.query("SELECT * FROM user_performance WHERE performanceId = ?", arrayOf("2lt-l1")).use { it.count }
        assertEquals(1, performances())

        // Part 1 done: skip the speaking part and go to the report.
        val transition = waitFor { test.supportFragmentManager.findFragmentByTag("LTTransitionDialog") as DialogFragment? }
        waitFor { transition.view?.findViewById<View>(R.id.skip_btn) }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative_tv).performClick()

        // One right answer of two: 50, weighted 0.45 for a single part.
        val result = waitFor { shadowOf(test).nextStartedActivity }
        assertEquals(LevelTestResultActivity::class.java.name, result.component!!.className)
        assertEquals(22, ApiFactory.getClient().create(LevelTestResultEvent::class.java).getLevelTestResult(0).toBlocking().first().result)
        val screen = Robolectric.buildActivity(LevelTestResultActivity::class.java, result).setup().get()
        assertEquals("22", screen.findViewById<TextView>(R.id.tv_score).text.toString())
        assertNotNull(screen.window.decorView.withText(app.getString(PerformanceLevel.POOR)))
        assertNotNull(screen.window.decorView.withText("2"))
        // The performance events went up: the uploaded performance is dropped from the cache.
        waitFor { Unit.takeIf { performances() == 0 } }
    }
}

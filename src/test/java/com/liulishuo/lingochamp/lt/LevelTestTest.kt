package com.liulishuo.lingochamp.lt

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import api.LevelTestResultEvent
import app.appcontext.AppContext
import app.common.PerformanceLevel
import app.testcache.TestActivityCache
import backend.BackendServer
import backend.signInAtFreshBackend
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.scorer.haveScorerModels
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.base.data.cache.PerformanceDatabase
import com.liulishuo.lingochamp.exercise.mcq.McqFragment
import com.liulishuo.lingochamp.exercise.or.OralReadingFragment
import com.liulishuo.lingochamp.exercise.present.PresentPicFragment
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingFragment
import com.liulishuo.lingochamp.lt.activity.LevelTestActivity
import com.liulishuo.lingochamp.lt.activity.LevelTestEnterActivity
import com.liulishuo.lingochamp.lt.activity.LevelTestResultActivity
import com.liulishuo.lingochamp.lt.model.TestActivity
import com.liulishuo.model.user.User
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.sdk.config.LCAppConfig
import navigation.AppNavigator
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.math.sin

/**
 * T5-T7: the level test runs from its entrance through part 1 (a reading, then two questions, one
 * answered right); it ends there through the transition's report path, or goes on to the speaking
 * part; its result and performance events are posted and the result screen shows score and stars. The second
 * level's test holds every exercise type that the level test runs. A passage read aloud in part 1 counts as right
 * when it scores above 70.
 */
@RunWith(RobolectricTestRunner::class)
class LevelTestTest {

    private fun <T> waitFor(name: String, what: () -> T?): T {
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(20)
        }
        return what() ?: throw AssertionError("$name never came (waited 60 s)")
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun answer(test: LevelTestActivity, question: String, option: String) {
        val mcq = waitFor("the question \"$question\"") { test.supportFragmentManager.fragments.firstOrNull { it is McqFragment && it.data.questionText == question && it.view != null } }
        waitFor("the option \"$option\"") { mcq.requireView().findViewById<View>(R.id.text_options_group).withText(option)?.takeIf { it.isShown } }.performClick()
    }

    private lateinit var test: LevelTestActivity

    /** Signs in and opens the level's test from its entrance. */
    private fun open(level: Int, id: String) {
        BackendServer.start()
        BackendServer.reset()
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        LCAppConfig.initialize(app, null)
        val until = System.currentTimeMillis() + 60_000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http"))
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the app's main host from its config never came (waited 60 s)")
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        // The first call refreshes the stale token, as a signed-in start would have.
        ApiFactory.get().create(LevelTestResultEvent::class.java, ApiExecutionType.RxJava2).getLevelTest(0, 1).blockingGet()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.getLtPlugin().openLevelTest(host, level, id, 1, 2)
        val entrance = Robolectric.buildActivity(LevelTestEnterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        entrance.findViewById<TextView>(R.id.btn_start).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        test = Robolectric.buildActivity(LevelTestActivity::class.java, waitFor("the level test's screen") { shadowOf(entrance).nextStartedActivity }).setup().get()
    }

    /** Opens level 1's test and answers part 1: a reading, one question right, one wrong. */
    private fun partOne() {
        open(0, "lt-l1")
        val reading = waitFor("part 1's reading") { test.supportFragmentManager.fragments.firstOrNull { it is PresentReadingFragment && it.view != null } as PresentReadingFragment? }
        assertEquals("A new neighbour", reading.data.title)
        waitFor("the reading's submit button") { reading.requireView().findViewById<View>(R.id.submit).takeIf { it.isShown } }.performClick()
        answer(test, "What does Tom have?", "A small dog")
        answer(test, "What did we say?", "Goodbye")
        waitFor("the transition dialog") { (test.supportFragmentManager.findFragmentByTag("LTTransitionDialog") as DialogFragment?)?.view }
    }

    private fun transition(button: Int) =
        (test.supportFragmentManager.findFragmentByTag("LTTransitionDialog") as DialogFragment).requireView().findViewById<View>(button).performClick()

    /** The learner reads aloud (a tone into the microphone); the scorer models are downloaded. */
    private fun speak() {
        var phase = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size / 2) {
                    val v = (8000 * sin(phase++ * 2 * Math.PI * 220 / 16000)).toInt()
                    data[offset + 2 * i] = v.toByte(); data[offset + 2 * i + 1] = (v shr 8).toByte()
                }
                return size / 2 * 2
            }
        })
        haveScorerModels()
    }

    @Test
    fun levelTestContinuesToItsSpeakingPart() {
        speak()
        partOne()
        transition(R.id.continue_btn)
        val reading = waitFor("part 2's reading \"The weekend\"") { test.supportFragmentManager.fragments.firstOrNull { it is PresentReadingFragment && it.data.title == "The weekend" && it.view != null } as PresentReadingFragment? }
        waitFor("the reading's submit button") { reading.requireView().findViewById<View>(R.id.submit).takeIf { it.isShown } }.performClick()
        waitFor("the passage to read aloud") { test.supportFragmentManager.fragments.firstOrNull { it is OralReadingFragment && it.view != null } }

        // Two parts: the questions' 50 weighs 45 %, the passage read aloud 55 %.
        val result = waitFor("the result screen") { shadowOf(test).nextStartedActivity }
        val posted = ApiFactory.getClient().create(LevelTestResultEvent::class.java).getLevelTestResult(0).toBlocking().first()
        assertEquals(listOf(1 to 50f), posted.parts.take(1).map { it.part to it.score })
        assertTrue(posted.parts[1].score > 0f)
        assertEquals((50 * 0.45f + posted.parts[1].score * 0.55f).toInt(), posted.result)
        assertEquals(posted.result, result.getIntExtra("score", -1))
    }

    /** Each part loads (every activity decoded into the app's own exercise data, its media downloaded) and opens its first exercise. */
    @Test
    fun theSecondLevelsTestLoadsEveryExerciseType() {
        haveScorerModels()
        signInAtFreshBackend()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        for ((part2, first) in listOf(false to PresentPicFragment::class.java, true to OralReadingFragment::class.java)) {
            // part 2 is entered where part 1 was done before: its results are kept
            if (part2) TestActivityCache(1).setTestActivities(arrayListOf(TestActivity().apply { activityId = "80105"; score = 100 }))
            val intent = Intent(app, LevelTestActivity::class.java).putExtra("level_index", 1).putExtra("level_id", "lt-l2").putExtra("from_part2", part2)
            val test = Robolectric.buildActivity(LevelTestActivity::class.java, intent).setup()
            waitFor("the part's first exercise ${first.simpleName}") { test.get().supportFragmentManager.fragments.firstOrNull { first.isInstance(it) && it.view != null } }
            test.pause().stop().destroy()
        }
    }

    @Test
    fun levelTestRunsFromItsEntranceToTheResult() {
        partOne()

        val db = PerformanceDatabase.getOrCreate().openHelper.readableDatabase
        fun performances() = db.query("SELECT * FROM user_performance WHERE performanceId = ?", arrayOf("2lt-l1")).use { it.count }
        assertEquals(1, performances())

        // Part 1 done: skip the speaking part and go to the report, on the button that says so.
        transition(R.id.skip_btn)
        val toReport = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.negative_tv)
        assertEquals(test.getString(R.string.text_to_report), toReport.text.toString())
        toReport.performClick()

        // One right answer of two: 50, weighted 0.45 for a single part.
        val result = waitFor("the result screen") { shadowOf(test).nextStartedActivity }
        assertEquals(LevelTestResultActivity::class.java.name, result.component!!.className)
        assertEquals(22, ApiFactory.getClient().create(LevelTestResultEvent::class.java).getLevelTestResult(0).toBlocking().first().result)
        val screen = Robolectric.buildActivity(LevelTestResultActivity::class.java, result).setup().get()
        assertEquals("22", screen.findViewById<TextView>(R.id.tv_score).text.toString())
        assertNotNull(screen.window.decorView.withText(screen.getString(PerformanceLevel.POOR)))
        assertNotNull(screen.window.decorView.withText("2"))
        // The performance events went up: the uploaded performance is dropped from the cache.
        waitFor("the performance's upload") { Unit.takeIf { performances() == 0 } }
    }

    @Test
    fun aPassageReadAloudAboveSeventyCountsAsRightInPartOne() {
        speak()
        open(2, "lt-l3")
        waitFor("the passage to read aloud") { test.supportFragmentManager.fragments.firstOrNull { it is OralReadingFragment && it.view != null } }
        waitFor("the transition dialog") { (test.supportFragmentManager.findFragmentByTag("LTTransitionDialog") as DialogFragment?)?.view }
        transition(R.id.skip_btn)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.negative_tv).performClick()

        // The passage read loud and whole scores above 70: part 1 counts it 100, weighted 0.45.
        waitFor("the result screen") { shadowOf(test).nextStartedActivity }
        assertEquals(45, ApiFactory.getClient().create(LevelTestResultEvent::class.java).getLevelTestResult(2).toBlocking().first().result)
    }
}

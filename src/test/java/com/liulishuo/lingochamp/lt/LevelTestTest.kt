package com.liulishuo.lingochamp.lt

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import api.LevelTestApi
import app.appcontext.AppContext
import app.common.PerformanceLevel
import app.testcache.TestActivityCache
import backend.BackendServer
import backend.signInAtFreshBackend
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.scorer.haveScorerModels
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.ExerciseHost
import com.liulishuo.lingochamp.exercise.base.data.cache.PerformanceDatabase
import com.liulishuo.lingochamp.exercise.base.entity.view.WordEditText
import com.liulishuo.lingochamp.exercise.bubble.BubbleFragment
import com.liulishuo.lingochamp.exercise.cloze.ClozeFragment
import com.liulishuo.lingochamp.exercise.dicatation.DictationFragment
import com.liulishuo.lingochamp.exercise.evtelin.SentenceFragment
import com.liulishuo.lingochamp.exercise.fill.FillFragment
import com.liulishuo.lingochamp.exercise.locating.LocatingFragment
import com.liulishuo.lingochamp.exercise.match.MatchFragment
import com.liulishuo.lingochamp.exercise.mca.MCAFragment
import com.liulishuo.lingochamp.exercise.mcp.MCPFragment
import com.liulishuo.lingochamp.exercise.mcq.McqFragment
import com.liulishuo.lingochamp.exercise.number.NumberFragment
import com.liulishuo.lingochamp.exercise.op.OpenQuestionFragment
import com.liulishuo.lingochamp.exercise.or.OralReadingFragment
import com.liulishuo.lingochamp.exercise.present.PresentPicFragment
import com.liulishuo.lingochamp.exercise.present.PresentVideoFragment
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingFragment
import com.liulishuo.lingochamp.exercise.rentadex.RentaDexFragment
import com.liulishuo.lingochamp.exercise.rp.RolePlayFragment
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceFragment
import com.liulishuo.lingochamp.exercise.sequence.view.DragLinearLayout
import com.liulishuo.lingochamp.exercise.sr.SentenceRepetitionFragment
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
import widget.OptionViewHolder
import java.util.concurrent.TimeUnit
import kotlin.math.sin

/**
 * The level test runs from its entrance through part 1 (a reading, then two questions, one
 * answered right); it ends there through the transition's report path, or goes on to the speaking
 * part; its result and performance events are posted and the result screen shows score and stars. The second
 * level's test holds every exercise type that the level test runs. A passage read aloud in part 1 counts as right
 * when it scores above 70.
 */
@RunWith(RobolectricTestRunner::class)
class LevelTestTest {

    private fun <T> waitFor(what: String = "the awaited screen", get: () -> T?): T {
        val until = System.currentTimeMillis() + 180_000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            get()?.let { return it }
            Thread.sleep(20)
        }
        return get() ?: throw AssertionError("$what never came (waited 3 min)")
    }

    private fun View.find(match: (View) -> Boolean): View? = when {
        match(this) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(match) }
        else -> null
    }

    private fun View.withText(text: String): View? = find { it is TextView && it.text.toString() == text }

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
        val until = System.currentTimeMillis() + 180_000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http"))
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the app's main host from its config never came (waited 3 min)")
        UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        // The first call refreshes the stale token, as a signed-in start would have.
        ApiFactory.get().create(LevelTestApi::class.java, ApiExecutionType.RxJava2).getLevelTest(0, 1).blockingGet()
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
        tone()
        haveScorerModels()
    }

    /** A 220 Hz tone into the microphone; [paced], it comes as a microphone gives it: 16 kHz of 16-bit samples, 32 bytes a ms. */
    private fun tone(paced: Boolean = false) {
        var phase = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                if (paced) Thread.sleep(size / 32L)
                for (i in 0 until size / 2) {
                    val v = (8000 * sin(phase++ * 2 * Math.PI * 220 / 16000)).toInt()
                    data[offset + 2 * i] = v.toByte(); data[offset + 2 * i + 1] = (v shr 8).toByte()
                }
                return size / 2 * 2
            }
        })
    }

    private var lastExercise: Fragment? = null

    /** The test's next exercise, of type [F], once drawn. */
    private inline fun <reified F : Fragment> next(): F = waitFor("a ${F::class.java.simpleName}") {
        test.supportFragmentManager.fragments.firstOrNull { it is F && it !== lastExercise && it.view != null }
    }.also { lastExercise = it } as F

    private fun Fragment.shown(id: Int): View =
        waitFor("${resources.getResourceEntryName(id)} on ${javaClass.simpleName}") { requireView().findViewById<View>(id)?.takeIf { it.isShown } }

    /** Taps the shown view that says [text] (or the clickable view that holds it). */
    private fun Fragment.tap(text: String) {
        var view = waitFor("\"$text\" on ${javaClass.simpleName}") { requireView().find { it.isShown && it is TextView && it.text.toString() == text } }
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /** Taps [id] whenever it is enabled, until the exercise has ended (a presentation's Next goes on once its media played). */
    private fun Fragment.tapUntilDone(id: Int) = waitFor("the end of ${javaClass.simpleName}") {
        view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }?.performClick()
        Unit.takeIf { view == null }
    }

    /** Each of the twenty types answered through its drawn views (the number grid wrong, the others right), from the entrance to the stored result. */
    @Test
    fun theSecondLevelsTestRunsThroughEveryTypeToItsResult() {
        speak()
        open(1, "lt-l2")
        next<PresentPicFragment>().tapUntilDone(R.id.nextButton)
        next<PresentVideoFragment>().run {
            // past the whole video to its clip, which plays with its subtitle
            waitFor("the video's explanation") { requireView().findViewById<View>(R.id.pre_video_explain).takeIf { it.isShown } }
            shown(R.id.nextButton).performClick()
            waitFor("the clip's subtitle") { requireView().findViewById<TextView>(R.id.subtitle).takeIf { it.text.toString() == "Hello there." } }
            tapUntilDone(R.id.nextButton)
        }
        next<PresentReadingFragment>().tapUntilDone(R.id.submit)
        next<MCPFragment>().run { (shown(R.id.pictureOptions) as ViewGroup).getChildAt(data.options.indexOfFirst { it.id == data.rightOptionId }).performClick() }
        answer(test, "When does Anna start?", "At nine")
        // the number grid answered wrong: its feedback shakes the chosen number, and the test goes on
        next<NumberFragment>().tap("21")
        next<MatchFragment>().tap("Yes")
        next<MatchFragment>().tap("Yes")
        next<MCAFragment>().run {
            // the question and both options heard (the options drawn, the question's player gone), the second option
            val options = shown(R.id.audioOptionsView) as ViewGroup
            waitFor("the second option") { options.getChildAt(1).takeIf { it.isEnabled } }
            waitFor("the end of the question") { Unit.takeIf { requireView().findViewById<View>(R.id.audioPlayer).alpha == 0f } }
            options.getChildAt(1).performClick()
        }
        next<BubbleFragment>().run { tap("red"); tap("green"); tap("Submit") }
        next<DictationFragment>().run {
            (waitFor("the dictation's blank") { requireView().find { it is WordEditText && it.isShown } } as WordEditText).setText("like")
            tap("Submit")
        }
        next<TextSequenceFragment>().run {
            // once Submit shows, the options drag: one step down at a time (a drag past the next option swaps the two)
            val submit = shown(R.id.submitView)
            val order = listOf("First, Anna wakes up.", "Then she has breakfast.", "At nine she starts work.")
            val options = shown(R.id.dragLayout) as DragLinearLayout
            fun holder(i: Int) = options.getChildAt(i).tag as OptionViewHolder
            repeat(order.size) {
                val i = (0 until options.childCount - 1).firstOrNull { order.indexOf(holder(it).textView.text.toString()) > order.indexOf(holder(it + 1).textView.text.toString()) } ?: return@repeat
                val now = SystemClock.uptimeMillis()
                val down = 3f * options.getChildAt(i).height
                listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to down, MotionEvent.ACTION_UP to down)
                    .forEach { (action, y) -> holder(i).dragHandle.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0f, y, 0)) }
                shadowOf(Looper.getMainLooper()).idle()
            }
            submit.performClick()
        }
        next<FillFragment>().run { tap("works"); tap("Submit") }
        next<RentaDexFragment>().run { listOf("go", "days", "eat", "lunchs", "friend.", "Submit").forEach { tap(it) } }
        next<SentenceFragment>().run {
            // a drag can't be simulated: the chunks are put in place as the layout's drag release does
            val chunks = shown(R.id.sentence_layout) as ViewGroup
            (0 until chunks.childCount).map(chunks::getChildAt).sortedBy { it.tag as Int }.forEach { chunks.removeView(it); chunks.addView(it) }
            tap("Submit")
        }
        next<ClozeFragment>().run {
            for (word in listOf("is", "work")) waitFor("cloze option $word") {
                listOf(R.id.cloze_option_00, R.id.cloze_option_01).map { requireView().findViewById<TextView>(it) }.firstOrNull { it.isShown && it.text.toString() == word }
            }.performClick()
            shown(R.id.cloze_submit).performClick()
        }
        next<LocatingFragment>().run { tap("She likes her job."); tap("Submit") }
        waitFor("the transition to part 2") { (test.supportFragmentManager.findFragmentByTag("LTTransitionDialog") as DialogFragment?)?.view }
        transition(R.id.continue_btn)

        next<OralReadingFragment>()
        next<SentenceRepetitionFragment>()
        next<RolePlayFragment>()
        next<OpenQuestionFragment>().run {
            // the answer comes at a microphone's pace: the recorder ends a take by itself after 30 s of sound
            tone(paced = true)
            // once the question is read, the microphone takes taps: one starts the answer, one after the least answer time ends it
            waitFor("the microphone") { requireView().findViewById<View>(R.id.recorderView).takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()
            ExerciseHost.idle(1000)
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
            shown(R.id.recorderView).performClick()
        }

        // Thirteen of part 1's fourteen judged answers right (the number grid's wrong): 92; the stored result is the one
        // the result screen shows.
        val result = waitFor("the result screen") { shadowOf(test).nextStartedActivity }
        val posted = ApiFactory.getClient().create(LevelTestApi::class.java).getLevelTestResult(1).toBlocking().first()
        assertEquals(listOf(1 to 92f), posted.parts.take(1).map { it.part to it.score })
        assertTrue(posted.parts[1].score > 0f)
        assertEquals(posted.result, result.getIntExtra("score", -1))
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
        val posted = ApiFactory.getClient().create(LevelTestApi::class.java).getLevelTestResult(0).toBlocking().first()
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
        assertEquals(22, ApiFactory.getClient().create(LevelTestApi::class.java).getLevelTestResult(0).toBlocking().first().result)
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
        assertEquals(45, ApiFactory.getClient().create(LevelTestApi::class.java).getLevelTestResult(2).toBlocking().first().result)
    }
}

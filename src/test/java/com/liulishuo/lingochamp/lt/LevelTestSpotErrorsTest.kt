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
import backend.BackendServer
import backend.signInAtFreshBackend
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.rentadex.RentaDexFragment
import com.liulishuo.lingochamp.lt.activity.LevelTestActivity
import com.liulishuo.lingochamp.lt.activity.LevelTestEnterActivity
import navigation.AppNavigator
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * E11 in the level test: lt-l2's spot-the-errors (80114) as the only activity of its first part, started as the app
 * starts the level test; the errors are picked and submitted on the drawn words, the answer is judged and the test
 * moves on to the part's end.
 */
@RunWith(RobolectricTestRunner::class)
class LevelTestSpotErrorsTest {

    private fun <T> waitFor(what: String, check: () -> T?): T {
        val until = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            check()?.let { return it }
            Thread.sleep(20)
        }
        return check() ?: throw AssertionError("$what never came")
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @After
    fun backToTheStandInsData() {
        System.clearProperty("backend.learnData")
        BackendServer.reset()
    }

    @Test
    fun spotTheErrorsIsJudgedAndMovesOn() {
        // The stand-in's data with lt-l2's part 1 cut to its spot-the-errors activity.
        val data = JsonParser.parseString(File("stubs/backend/learn-data.json").readText()).asJsonObject
        val lt2 = data.getAsJsonArray("levelTests").map { it.asJsonObject }.single { it.get("id").asString == "lt-l2" }
        val spot = lt2.getAsJsonArray("parts")[0].asJsonArray.single { it.asJsonObject.getAsJsonObject("activity")?.get("id")?.asInt == 80114 }
        lt2.getAsJsonArray("parts").set(0, JsonArray().apply { add(spot) })
        val file = File.createTempFile("learn-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        System.setProperty("backend.learnData", file.path)
        signInAtFreshBackend()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.getLtPlugin().openLevelTest(host, 1, "lt-l2", 1, 2)
        val entrance = Robolectric.buildActivity(LevelTestEnterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        entrance.findViewById<TextView>(R.id.btn_start).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val test = Robolectric.buildActivity(LevelTestActivity::class.java, waitFor("the level test's start") { shadowOf(entrance).nextStartedActivity }).setup().get()

        // The five errors are drawn in place of their words; picking all five shows Submit.
        val fragment = waitFor("the spot-the-errors exercise") { test.supportFragmentManager.fragments.firstOrNull { it is RentaDexFragment && it.view != null } }
        for (word in listOf("go", "days", "eat", "lunchs", "friend.")) {
            waitFor("the word $word") { fragment.requireView().withText(word) }.performClick()
        }
        waitFor("Submit") { fragment.requireView().findViewById<View>(R.id.submit_text).takeIf { it.isEnabled } }.performClick()

        // The answer is revealed, judged right, and the part ends: its report path posts 100, weighted 0.45.
        val transition = waitFor("the part's end") { (test.supportFragmentManager.findFragmentByTag("LTTransitionDialog") as DialogFragment?)?.view }
        transition.findViewById<View>(R.id.skip_btn).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.negative_tv).performClick()
        waitFor("the result screen") { shadowOf(test).nextStartedActivity }
        assertEquals(45, ApiFactory.getClient().create(LevelTestResultEvent::class.java).getLevelTestResult(1).toBlocking().first().result)
    }
}

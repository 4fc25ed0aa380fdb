package com.liulishuo.lingochamp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): starts the backend stand-in (stubs/backend), boots the Application from the manifest, starts the launcher activity and follows
 * each screen that opens, printing its class and visible texts; the views whose text is listed in -Dstart.taps
 * (comma separated) are tapped as a user would. Saves a PNG of the last screen as target/start-last-screen.png.
 * Not part of the test run (surefire excludes it); run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    private val taps = System.getProperty("start.taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        .toMutableList()

    @Test
    fun start() {
        println("== Backend stand-in on port ${backend.BackendServer.start()}")
        val app = RuntimeEnvironment.getApplication()
        println("== Application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var last: Activity? = null
        var screens = 0
        while (intent != null && screens < 12) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            screens++
            last = activity
            intent = null
            for (round in 0 until 40) {
                runLooper(150)
                intent = shadowOf(app).nextStartedActivity
                if (intent != null) break
                if (round == 3) printScreen(activity)
                if (round >= 3 && tapNext(activity)) continue
                if (round >= 3 && activity.isFinishing) break
            }
            if (intent == null && !activity.isFinishing) break
        }
        last?.let { printScreen(it); savePng(it) }
    }

    private fun runLooper(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) // the clock runs as on a device
            Thread.sleep(20)
        }
    }

    private fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }
            .mapNotNull { it.window?.decorView }

    private fun printScreen(activity: Activity) {
        println("== Screen: ${activity.javaClass.name}")
        roots(activity).forEach { root -> texts(root).forEach { println("   $it") } }
    }

    private fun texts(v: View): List<String> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = if (v is TextView && v.text.isNotBlank()) listOf(v.text.toString()) else emptyList()
        return own + if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
    }

    private fun tapNext(activity: Activity): Boolean {
        val text = taps.firstOrNull() ?: return false
        val view = roots(activity).asReversed().firstNotNullOfOrNull { find(it, text) } ?: return false
        taps.removeAt(0)
        println("-- tap: $text")
        view.performClick()
        return true
    }

    private fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        return if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) } else null
    }

    private fun savePng(activity: Activity) {
        val root = roots(activity).last()
        val w = if (root.width > 0) root.width else 1080
        val h = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start-last-screen.png")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Saved ${out.path}")
    }
}

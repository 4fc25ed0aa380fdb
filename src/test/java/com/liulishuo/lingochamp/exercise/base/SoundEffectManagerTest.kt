package com.liulishuo.lingochamp.exercise.base

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** An exercise screen's sound effect plays to its end; once the screen is gone, play reports that it can't. */
@RunWith(RobolectricTestRunner::class)
class SoundEffectManagerTest {

    @Test
    fun effectPlaysToItsEndThenStopsWithItsScreen() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val effects = SoundEffectManager().also { it.init(screen.get(), screen.get().lifecycle) }
        var done: Any? = null
        effects.playAsCompletable(SoundEffectManager.SOUND_ANSWER_CORRECT).subscribe({ done = "completed" }, { done = it })
        val until = System.currentTimeMillis() + 180_000
        while (done == null) {
            if (System.currentTimeMillis() > until) throw AssertionError("the sound effect's end never came (waited 3 min)")
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        assertEquals("completed", done)

        screen.pause().stop().destroy()
        var error: Throwable? = null
        effects.play(SoundEffectManager.SOUND_COIN, object : SoundEffectManager.SoundEffectListener {
            override fun onError(e: Throwable) { error = e }
        })
        assertTrue(error is IllegalStateException)
    }
}

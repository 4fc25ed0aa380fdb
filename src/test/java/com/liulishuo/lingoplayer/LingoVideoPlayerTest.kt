package com.liulishuo.lingoplayer

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LingoVideoPlayerTest {

    @Test
    fun playsGeneratedSilenceToItsEnd() {
        val player = LingoVideoPlayer(RuntimeEnvironment.getApplication())
        val states = mutableListOf<Int>()
        var error: ExoPlaybackException? = null
        player.addListener(object : PlayerEventListener() {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                states.add(playbackState)
            }

            override fun onPlayerError(e: ExoPlaybackException) {
                error = e
            }
        })
        player.prepareAndPlay(Uri.parse("lls://audioPlay?duration=1.5"))
        val deadline = System.currentTimeMillis() + 20_000
        while (player.playbackState != Player.STATE_ENDED && error == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        println("states=$states error=$error duration=${player.duration} position=${player.currentPosition}")
        assertEquals(null, error)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        assertEquals(1500L, player.duration)
        assertTrue(states.contains(Player.STATE_READY))
        player.release4()
    }
}

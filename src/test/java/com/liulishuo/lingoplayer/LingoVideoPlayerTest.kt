package com.liulishuo.lingoplayer

import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** PL3: the video player plays media on ExoPlayer to its end and reports its states and length. */
@RunWith(RobolectricTestRunner::class)
class LingoVideoPlayerTest {

    @Test
    fun playsMediaToItsEnd() {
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
        // 1.5 s of generated silence (the players' own lls://audioPlay source)
        player.prepareAndPlay(Uri.parse("lls://audioPlay?duration=1.5"))
        val deadline = System.currentTimeMillis() + 20_000
        while (player.playbackState != Player.STATE_ENDED && error == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertNull(error)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        assertEquals(1500L, player.duration)
        assertEquals(1500L, player.currentPosition)
        assertTrue(states.indexOf(Player.STATE_READY) < states.indexOf(Player.STATE_ENDED))
        player.release4()
    }
}

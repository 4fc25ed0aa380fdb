package com.liulishuo.lingochamp.videocourse.widget.youtube

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer.PlayState
import com.liulishuo.lingoplayer.LingoVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit

/**
 * A course video (a local media file) plays on the course player (ExoPlayer underneath),
 * which reports its states and the play position while it plays, and stops at the video's end.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCourseLingoVideoPlayerTest {

    @Test
    fun playsCourseVideoAndReportsStatesAndPositions() {
        val video = File.createTempFile("course", ".wav").apply { writeBytes(silenceWav(rate = 8000, seconds = 2)) }
        val player = VideoCourseLingoVideoPlayer(LingoVideoPlayer(RuntimeEnvironment.getApplication()))
        val states = mutableListOf<PlayState>()
        val positions = mutableListOf<Int>()
        player.addStateListener(object : VideoCoursePlayer.StateListener {
            override fun onStateChanged(player: VideoCoursePlayer, state: PlayState) {
                states.add(state)
            }
        })
        player.addErrorListener(object : VideoCoursePlayer.ErrorListener {
            override fun onError(player: VideoCoursePlayer, millis: Int) {
                positions.add(millis)
            }
        })

        player.loadVideo(video.absolutePath, 0)
        val deadline = System.currentTimeMillis() + 180_000
        while (PlayState.ENDED !in states) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("the player's ENDED state never came (waited 3 min; states $states)")
            // the playback thread runs in real time: the main looper's clock keeps pace with it
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }

        assertEquals(listOf(PlayState.READY, PlayState.PLAYING), states.dropWhile { it != PlayState.READY }.take(2))
        assertEquals(PlayState.ENDED, states.last())
        assertTrue("positions $positions", positions.isNotEmpty() && positions.zipWithNext().all { (a, b) -> a <= b })
        assertEquals(2000L, player.player.currentPosition)
        player.player.release4()
    }

    /** A cued video waits for play; once played, stop stops it. */
    @Test
    fun cuedVideoWaitsForPlayAndStopStopsIt() {
        val video = File.createTempFile("course", ".wav").apply { writeBytes(silenceWav(rate = 8000, seconds = 2)) }
        val player = VideoCourseLingoVideoPlayer(LingoVideoPlayer(RuntimeEnvironment.getApplication()))
        val states = mutableListOf<PlayState>()
        player.addStateListener(object : VideoCoursePlayer.StateListener {
            override fun onStateChanged(player: VideoCoursePlayer, state: PlayState) {
                states.add(state)
            }
        })
        val waitFor = { state: PlayState ->
            val deadline = System.currentTimeMillis() + 180_000
            while (state !in states) {
                if (System.currentTimeMillis() > deadline) throw AssertionError("the player's $state state never came (states $states)")
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            }
        }

        player.cueVideo(video.absolutePath, 0)
        waitFor(PlayState.READY)
        assertEquals(PlayState.PAUSED, states.last())

        player.play()
        waitFor(PlayState.PLAYING)
        player.stop()
        assertFalse(player.player.playWhenReady)
        player.player.release4()
    }

    /** A drag on the seek bar released past an anchor snaps back to the anchor below it, and seeks there. */
    @Test
    fun releasedSeekSnapsToTheAnchorBelow() {
        val bar = AnchorSeekBar(Robolectric.buildActivity(Activity::class.java).setup().get())
        bar.duration = 1000
        bar.anchors = listOf(PlaybackProgress(200, 0, 0), PlaybackProgress(600, 0, 0), PlaybackProgress(1000, 0, 0))
        bar.stickyStyle = AnchorSeekBar.StickyStyle.FLOOR
        val seeks = mutableListOf<Int>()
        bar.seekListener = { seeks.add(it) }
        bar.measure(View.MeasureSpec.makeMeasureSpec(1100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1100, 60)
        // the finger is let go at about 700 ms, inside the second line (600 to 1000 ms)
        val x = bar.paddingLeft + 0.7f * (bar.width - bar.paddingLeft - bar.paddingRight)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            bar.onTouchEvent(MotionEvent.obtain(now, now, action, x, 30f, 0))
        }
        assertEquals(listOf(600), seeks)
        assertEquals(600, bar.progress)
    }

    private fun silenceWav(rate: Int, seconds: Int): ByteArray {
        val data = rate * seconds * 2
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data).array()
    }
}

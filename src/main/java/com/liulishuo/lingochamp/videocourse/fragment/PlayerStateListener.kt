/*
 * Turns detail-page player states into updates of fields shared with VideoCourseDetailFragment.
 * PLAYING clears the user-paused flag, checks the Wi-Fi prompt and logs a play event when
 * playerReady is set. The first READY registers the Wi-Fi receiver and logs buffering time. ENDED
 * reloads the local video from the start, but only for the LINGO_VIDEO_PLAYER type.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.content.IntentFilter
import android.os.SystemClock
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import com.liulishuo.lingochamp.videocourse.utils.VideoCourseFilePaths
import com.liulishuo.lingochamp.videocourse.widget.youtube.VCDetailPlayerViewCompat
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer
import ums.UmsParam2

class PlayerStateListener internal constructor(
        private val fragment: VideoCourseDetailFragment,
        private val model: VideoCourseModel,
        private val type: VCDetailPlayerViewCompat.Type
) : VideoCoursePlayer.StateListener {

    override fun onStateChanged(player: VideoCoursePlayer, state: VideoCoursePlayer.PlayState) {
        when (state) {
            VideoCoursePlayer.PlayState.PLAYING -> {
                fragment.userPaused = false
                fragment.checkWifiPrompt()
                // playerReady gates logging: it is cleared here, so later PLAYING states log
                // nothing until it is set again.
                if (fragment.playerReady) {
                    fragment.playerReady = false
                    // lastPosition counts logged plays. If it starts at 0, the first play sends
                    // play_count "1" and play_type "0"; the second sends "2" and "1".
                    fragment.lastPosition += 1
                    fragment.doUmsAction(
                            "play",
                            UmsParam2("play_count", fragment.lastPosition.toString()),
                            UmsParam2("play_type", if (fragment.lastPosition == 1) "0" else "1"),
                            UmsParam2("player_type", if (model.forceUsingYtbIframe) "iframe" else "mp4"),
                            UmsParam2("play_state", "1")
                    )
                }
            }
            VideoCoursePlayer.PlayState.READY -> {
                // The flag is cleared at the end, so later READY states neither register the
                // receiver again nor log another buffer_cost.
                if (fragment.shouldRegisterWifiReceiver) {
                    // With no attached activity, registration is skipped but the event is still
                    // logged and the flag still cleared.
                    fragment.activity?.apply {
                        registerReceiver(
                                fragment.networkReceiver,
                                IntentFilter().apply { addAction("android.net.wifi.STATE_CHANGE") }
                        )
                    }
                    // duration is milliseconds on the elapsedRealtime clock, e.g. 1500 when
                    // startTimeMs was taken 1.5 s earlier on that same clock.
                    fragment.doUmsAction("buffer_cost", hashMapOf(
                            "duration" to (SystemClock.elapsedRealtime() - fragment.startTimeMs).toString(),
                            "type" to if (model.forceUsingYtbIframe) "iframe" else "mp4"
                    ))
                    fragment.shouldRegisterWifiReceiver = false
                }
            }
            VideoCoursePlayer.PlayState.ENDED -> {
                // For this player type, the local file for the course's video URL is loaded again
                // at position 0; other types are left ended.
                if (type == VCDetailPlayerViewCompat.Type.LINGO_VIDEO_PLAYER) {
                    player.loadVideo(VideoCourseFilePaths.getVideoFilePath(model.id, model.resource.videoUrl), 0)
                }
            }
            else -> {
            }
        }
    }
}

/*
 * Completes the Boolean single with true on the player's first PLAYING or READY state, then stops
 * listening.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer
import io.reactivex.SingleEmitter

class YoutubePlayerStateListener internal constructor(
    private val emitter: SingleEmitter<Boolean>
) : VideoCoursePlayer.StateListener {

    override fun onStateChanged(player: VideoCoursePlayer, state: VideoCoursePlayer.PlayState) {
        when (state) {
            VideoCoursePlayer.PlayState.PLAYING, VideoCoursePlayer.PlayState.READY -> {
                emitter.onSuccess(true)
                // Unregistering keeps a later READY or PLAYING from calling onSuccess again on the
                // finished emitter.
                player.removeStateListener(this@YoutubePlayerStateListener)
            }
            else -> {
            }
        }
    }
}

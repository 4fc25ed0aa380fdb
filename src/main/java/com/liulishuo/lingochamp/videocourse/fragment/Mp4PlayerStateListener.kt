/*
 * A one-shot listener that ignores every state until the first PLAYING or READY, when it
 * unregisters itself.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer

/**
 * Detaches itself once the player is ready or playing.
 */
class Mp4PlayerStateListener internal constructor() : VideoCoursePlayer.StateListener {
    override fun onStateChanged(player: VideoCoursePlayer, state: VideoCoursePlayer.PlayState) {
        when (state) {
            VideoCoursePlayer.PlayState.PLAYING, VideoCoursePlayer.PlayState.READY -> {
                player.run {
                    // The qualified this is needed because inside run, plain this refers to the
                    // player.
                    removeStateListener(this@Mp4PlayerStateListener)
                }
            }
            else -> Unit
        }
    }
}

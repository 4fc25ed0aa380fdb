package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer

/**
 * Remembers whether the detail video was playing while the screen was in front, so that onResume
 * plays it again after the screen comes back. The pause that onPause itself makes is not counted.
 */
class VideoStatusListener internal constructor(
    private val fragment: VideoCourseDetailFragment,
    private val model: VideoCourseModel
) : VideoCoursePlayer.StateListener {

    override fun onStateChanged(player: VideoCoursePlayer, state: VideoCoursePlayer.PlayState) {
        if (fragment.isResumed && fragment.course.id == model.id) {
            fragment.shouldResume = state == VideoCoursePlayer.PlayState.PLAYING
        }
    }
}

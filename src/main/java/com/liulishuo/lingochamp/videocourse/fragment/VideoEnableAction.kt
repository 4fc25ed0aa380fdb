/*
 * Seeks the YouTube controller back to its video offset and logs a replay of type "2".
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.widget.youtube.LCYoutubeUiController

internal class VideoEnableAction(
    private val controller: LCYoutubeUiController,
    private val fragment: VideoCourseProcessFragment
) : () -> Unit {
    override fun invoke() {
        controller.seekTo(controller.videoOffset)
        fragment.trackReplay("2")
    }
}

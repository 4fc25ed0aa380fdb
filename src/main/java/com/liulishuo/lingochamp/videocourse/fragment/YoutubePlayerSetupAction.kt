/*
 * Sets up the process fragment's YouTube player once the player and its UI controller exist. It
 * stores both on the fragment, cues the course video at the snippet start, and gives the
 * controller its offset, duration and source label. A YoutubePlayerStateListener then completes
 * the emitter when the player first becomes ready or starts playing. Finally the player view is
 * bound to the fragment lifecycle.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.VideoCourseStrings
import com.liulishuo.lingochamp.videocourse.widget.youtube.AnchorSeekBar
import com.liulishuo.lingochamp.videocourse.widget.youtube.LCYoutubeUiController
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer
import io.reactivex.SingleEmitter

internal class YoutubePlayerSetupAction(
    private val fragment: VideoCourseProcessFragment,
    private val emitter: SingleEmitter<Boolean>
) : (VideoCoursePlayer, LCYoutubeUiController) -> Unit {
    override fun invoke(player: VideoCoursePlayer, uiController: LCYoutubeUiController) {
        fragment.player = player
        fragment.videoUiController = uiController
        uiController.isSeekLocked = true
        uiController.seekBar.stickyStyle = AnchorSeekBar.StickyStyle.FLOOR
        player.cueVideo(
            fragment.courseModel.youtubeVideoSource.youtubeVideoId,
            fragment.courseModel.youtubeVideoSource.snippetStartAtMs.toInt()
        )
        uiController.reset()
        // The offset equals the cue position, e.g. a snippetStartAtMs of 12000 gives an offset of
        // 12000, which VideoEnableAction seeks back to.
        uiController.videoOffset = (fragment.courseModel.youtubeVideoSource.snippetStartAtMs.toInt())
        uiController.duration = fragment.courseModel.videoDurationMs
        val schemeWithKind = fragment.getString(
            VideoCourseStrings.videoSourceFormat,
            VideoCourseDetailFragment.getSourceName(fragment.courseModel.sourceKind)
        )
        uiController.setSource(schemeWithKind)
        player.addStateListener(YoutubePlayerStateListener(emitter))
        fragment.playerView.setLifecycle(fragment.lifecycle)
    }
}

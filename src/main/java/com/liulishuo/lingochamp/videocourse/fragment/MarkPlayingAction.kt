/*
 * Clears usesNewPlayer and sets playerReady on the fragment, then reports a play for this video
 * id. The response is neither observed nor handled.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi

class MarkPlayingAction(
    private val fragment: VideoCourseDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.usesNewPlayer = false
        fragment.playerReady = true
        VideoCourseApi.impl.play(fragment.videoId).subscribe()
    }
}

/*
 * Completes the Boolean single with true, first setting up the MP4 player unless the course forces
 * the YouTube iframe.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import io.reactivex.SingleEmitter

internal class DownloadSingleAction(private val fragment: VideoCourseProcessFragment, private val emitter: SingleEmitter<Boolean>) : () -> Unit {
    override fun invoke() {
        if (!fragment.courseModel.forceUsingYtbIframe) {
            fragment.initMp4Player()
        }
        emitter.onSuccess(true)
    }
}

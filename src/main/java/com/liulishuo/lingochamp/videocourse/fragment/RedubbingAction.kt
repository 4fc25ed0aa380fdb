/*
 * When invoked, resumes the fragment's player and logs a click_redubbing event.
 */
package com.liulishuo.lingochamp.videocourse.fragment

class RedubbingAction(
    private val fragment: VideoCourseDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.resumePlayer()
        fragment.doUmsAction("click_redubbing")
    }
}

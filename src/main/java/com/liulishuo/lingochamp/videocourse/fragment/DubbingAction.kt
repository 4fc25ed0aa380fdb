/*
 * When invoked, resumes the fragment's player and logs a click_dubbing event.
 */
package com.liulishuo.lingochamp.videocourse.fragment

class DubbingAction(
    private val fragment: VideoCourseDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.resumePlayer()
        fragment.doUmsAction("click_dubbing")
    }
}

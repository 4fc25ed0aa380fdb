package com.liulishuo.lingochamp.videocourse.fragment

/**
 * What the dubbing screen's pause dialog asks of the screen: start over (onPlay), go on dubbing
 * (onContinue) or save and close (onClose).
 */
interface VideoCourseActionListener {
    fun onPlay()

    fun onContinue()

    fun onClose()
}

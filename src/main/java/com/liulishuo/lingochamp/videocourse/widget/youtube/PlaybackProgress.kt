package com.liulishuo.lingochamp.videocourse.widget.youtube

/**
 * An anchor on the seek bar: a sentence ending at total ms (starting at buffered ms), drawn as a dot
 * filled with the ARGB value held in position; color names the same value.
 */
data class PlaybackProgress(val total: Int, var position: Int, val buffered: Int) {
    var color: Int
        get() = position
        set(value) {
            position = value
        }
}

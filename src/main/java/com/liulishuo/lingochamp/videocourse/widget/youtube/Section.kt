package com.liulishuo.lingochamp.videocourse.widget.youtube

/**
 * A stretch of the seek bar, from start ms for length ms, filled with color.
 */
data class Section(val start: Int, val length: Int, val color: Int)

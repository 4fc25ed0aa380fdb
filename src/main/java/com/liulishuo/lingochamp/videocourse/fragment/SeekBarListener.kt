/*
 * Logs a drag_slider event each time the user releases the seek bar; progress changes and touch
 * start are ignored.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.widget.SeekBar

class SeekBarListener internal constructor(private val fragment: VideoCourseDetailFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.doUmsAction("drag_slider")
    }
}

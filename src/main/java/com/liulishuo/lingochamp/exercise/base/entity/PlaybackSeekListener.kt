/*
 * Forwards scrub-bar gestures to the audio player entity, seeking only when a scrub ends without
 * being cancelled; start and move events are ignored.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import com.liulishuo.lingoplayer.view.ScrubBar as TimeBar

class PlaybackSeekListener(
    private val entity: AudioPlayerEntity
) : TimeBar.ScrubListener {
    override fun onScrubMove(timeBar: TimeBar, position: Long) = Unit

    override fun onScrubStart(timeBar: TimeBar, position: Long) = Unit

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (!canceled) {
            entity.seekToPosition(position)
        }
    }

}

/*
 * Keeps the options and the circular player in step with the playlist: index 0 or below is the
 * question clip, so the options reset and the player starts; any later index n stops the player
 * and restores option n - 1.
 */
package com.liulishuo.lingochamp.exercise.mca

import com.liulishuo.lingochamp.exercise.base.entity.AudioOptionsView
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter

class AudioProgressListener(private val optionsView: AudioOptionsView,
                            private val adapter: PrettyCircleAudioPlayerAdapter) : AudioPlayerEntity.WindowIndexListener {
    override fun onWindowChanged(windowIndex: Int) {
        if (windowIndex <= 0){
            optionsView.resetAllOptions()
            adapter.start()
        } else{
            adapter.stop()
            optionsView.restoreOption(windowIndex - 1)
        }
    }
}

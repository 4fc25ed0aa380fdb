/*
 * Hides an SR circle audio player when it animates out. A player whose alpha is already zero
 * completes at once. Otherwise it fades out with a spring animation, and only after the fade is it
 * set GONE, along with its parent view unless it is a LowSpeedAudioPlayer, before the callback
 * runs.
 */
package app.ui.audio

import android.view.View

import animation.SpringViews

import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.LowSpeedAudioPlayer
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.SrCircleAudioPlayerAdapter
import com.liulishuo.lingochamp.ui.widget.SRCircleAudioPlayer

class HideAudioPlayerAction(audioPlayer: SRCircleAudioPlayer) :
        SrCircleAudioPlayerAdapter(audioPlayer) {

    private val player = audioPlayer

    override fun animateOut(callback: AudioPlayer.Callback2) {
        // An exact zero alpha skips both the fade and the visibility changes, so only the callback
        // fires.
        if (player.alpha == 0.0f) {
            callback.onComplete()
        } else {
            SpringViews.fadeOutWithAction(player, SpringViews.springSystem()) {
                hideAfterAnimation(callback)
            }
        }
    }

    private fun hideAfterAnimation(callback: AudioPlayer.Callback2) {
        if (player !is LowSpeedAudioPlayer) {
            val parent = player.parent as View
            parent.visibility = View.GONE
        }
        // Done after the fade so that the hide does not cut the animation short.
        player.visibility = View.GONE
        callback.onComplete()
    }
}

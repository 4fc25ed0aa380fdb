/*
 * Overrides the adapter's exit animation so the player fades out with a spring, is then set to
 * GONE, and only after that is the callback told the animation is complete.
 */
package app.audioview

import android.view.View
import animation.SpringViews
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer

class PrettyCircleAudioHider(private val audioPlayer: PrettyCircleAudioPlayer) :
    PrettyCircleAudioPlayerAdapter(audioPlayer) {

    override fun animateOut(callback: AudioPlayer.Callback2) {
        // A player that is already fully transparent skips the fade and keeps its current
        // visibility; only the callback runs.
        if (audioPlayer.alpha == 0f) {
            callback.onComplete()
            return
        }
        SpringViews.fadeOutWithAction(audioPlayer, SpringViews.springSystem()) {
            hideAfterCallback(callback)
        }
    }

    private fun hideAfterCallback(callback: AudioPlayer.Callback2) {
        audioPlayer.visibility = View.GONE
        callback.onComplete()
    }
}

/*
 * Implements ExerciseRecorderView with one waveform inside one layout that also serves as the
 * record button. show and hide do nothing, and the animation methods only toggle that layout
 * between GONE and VISIBLE.
 */
package app.recorder

import android.view.View
import com.facebook.rebound.SpringSystem
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.WaveformView

/**
 * [ExerciseRecorderView] implementation for a single-button recorder.
 *
 * There is no play button; [WaveformView] only shows the amplitude updates.
 */
class WaveformRecordingController(
    private val waveformView: WaveformView,
    private val recordingLayout: View,
) : ExerciseRecorderView {
    override fun getRecordButton(): View = recordingLayout

    /**
     * There is no play button, so callers must handle null here.
     */
    override fun getPlayButton(): View? = null

    override fun show(springSystem: SpringSystem, animated: Boolean) = Unit

    override fun hide(springSystem: SpringSystem, animated: Boolean) = Unit

    override fun disable() {
        waveformView.isEnabled = false
        recordingLayout.isEnabled = false
    }

    override fun enable() {
        waveformView.isEnabled = true
        recordingLayout.isEnabled = true
    }

    override fun setVolume(volume: Float) {
        waveformView.setAmplitude(volume)
    }

    /**
     * GONE also frees the layout's space, and reset leaves the layout in this same state.
     */
    override fun startAnimation() {
        recordingLayout.visibility = View.GONE
    }

    override fun stopAnimation() {
        recordingLayout.visibility = View.VISIBLE
    }

    override fun reset() {
        recordingLayout.visibility = View.GONE
    }
}

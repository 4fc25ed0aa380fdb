/*
 * Drives two views behind the ExerciseRecorderView interface. show, hide and the enabled state act
 * on the trigger view, volume feeds the waveform, and startAnimation, stopAnimation and reset
 * toggle visibility between the two layouts.
 */
package app.recorder

import android.view.View
import com.facebook.rebound.SpringSystem
import com.liulishuo.lingochamp.exercise.base.ui.view.record.CircleRecordView
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.WaveformView

/**
 * Adapter that makes [CircleRecordView] and [WaveformView] pretend to be one recorder view.
 *
 * [CircleRecordView] is reused as the play button. [WaveformView] is exposed as
 * the record button.
 */
class RecordingViewSwitcher(
    private val recorderTriggerView: CircleRecordView,
    private val recordingView: WaveformView,
    private val recorderTriggerLayout: View,
    private val recordingLayout: View,
) : ExerciseRecorderView {
    override fun getRecordButton(): View = recordingView

    override fun getPlayButton(): View = recorderTriggerView

    /**
     * Only the trigger view is shown here; the layouts' visibility is left to the animation
     * methods.
     */
    override fun show(springSystem: SpringSystem, animated: Boolean) {
        if (animated) {
            recorderTriggerView.showAnimated(springSystem)
        } else {
            recorderTriggerView.visibility = View.VISIBLE
        }
    }

    override fun hide(springSystem: SpringSystem, animated: Boolean) {
        if (animated) {
            recorderTriggerView.hideAnimated(springSystem)
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            recorderTriggerView.visibility = View.INVISIBLE
        }
    }

    override fun disable() {
        recorderTriggerView.isEnabled = false
        recordingView.isEnabled = false
    }

    override fun enable() {
        recorderTriggerView.isEnabled = true
        recordingView.isEnabled = true
    }

    override fun setVolume(volume: Float) {
        recordingView.setAmplitude(volume)
    }

    /**
     * Hides the recording layout and shows the trigger layout; stopAnimation swaps them back.
     */
    override fun startAnimation() {
        recordingLayout.visibility = View.INVISIBLE
        recorderTriggerLayout.visibility = View.VISIBLE
    }

    override fun stopAnimation() {
        recordingLayout.visibility = View.VISIBLE
        recorderTriggerLayout.visibility = View.INVISIBLE
    }

    /**
     * Only the recording layout is hidden; the trigger layout keeps whatever visibility it had.
     */
    override fun reset() {
        recordingLayout.visibility = View.INVISIBLE
    }
}

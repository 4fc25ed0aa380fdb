package app.scorer;

import androidx.annotation.VisibleForTesting;

import com.liulishuo.center.recorder.base.RecordActionTracker;
import com.liulishuo.engzo.lingorecorder.LingoRecorder;
import com.liulishuo.lingochamp.scorer.model.RecordResult;

import callbacks.RecordCallback;
import volume.VolumeCallback;

/**
 * Works like AbsScorerRecorder without a processing stage: 0 idle, 1 recording, 2 canceling. The
 * recording callback returns straight to 0.
 */
public class SimpleRecorder {

    /**
     * A listener to the scoring process
     */
    private RecordCallback listener;

    /**
     * The recorder.
     */
    protected LingoRecorder recorder;

    /**
     * Recorder state: 0 idle, 1 recording, 2 canceling.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public int state = 0;

    public SimpleRecorder() {
        // Field initializers run before this body, so recordingCallback is already set when
        // bindRecorder registers it.
        recorder = new LingoRecorder();
        bindRecorder(recorder);
    }

    private void bindRecorder(LingoRecorder recorder) {
        this.recorder = recorder;
        // register the recording and volume callbacks
        recorder.setOnRecordStopListener(recordingCallback);
        this.recorder.setOnVolumeListener(new VolumeCallback() {
            @Override
            public void onVolume(double decibel) {
                //forward
                if (listener != null) {
                    listener.onProgress((float) decibel);
                }
            }
        });
    }

    /**
     * a recording callback to notify the view, then turn state to idle
     */
    public LingoRecorder.OnRecordStopListener recordingCallback = new LingoRecorder.OnRecordStopListener() {
        @Override
        public void onRecordStop(final Throwable error, LingoRecorder.OnRecordStopListener.Result result) {
            // Normal completion and errors both arrive through onRecordError. Only a canceled
            // recording gets onCancel.
            if (state == 2) {
                //notify on Cancel action complete
                if (listener != null) {
                    listener.onCancel();
                }
            } else {
                //notify on RecordAction complete or error occurred.
                if (listener != null) {
                    listener.onRecordError(error, RecordResult.fromLingoResult(result));
                }
            }
            // turn state to idle
            state = 0;
        }
    };

    /**
     * Cancel the recorder.
     *
     * @return true if cancel success, false fail.
     */
    public boolean cancel() {
        boolean result;
        // Unlike AbsScorerRecorder, calling cancel while canceling (state 2) reaches default and
        // throws IllegalStateException.
        switch (state) {
            case 0:
                // log an error and do nothing
                ScorerLogger.info("SimpleRecorder","FAILED to cancel recording, it's not recording");
                result = false;
                break;
            case 1:
                // try to cancel the recording
                if (recorder.isRecording()) {
                    // Set before recorder.cancel() so the recording callback reports onCancel instead
                    // of a result.
                    state = 2;
                    recorder.cancel();
                    result = true;
                } else {
                    // log an error
                    ScorerLogger.info("SimpleRecorder","FAILED to stop recording, it's not recording");
                    result = false;
                }
                break;
            default:
                throw new IllegalStateException("FAILED to stop recorder from a invalid state");
        }
        return result;
    }

    /**
     * Check whether the recorder idle.
     *
     * @return true idle, false other state
     */
    public boolean isIdle() {
        return state == 0;
    }

    public void setListener(RecordCallback listener) {
        this.listener = listener;
    }

    /**
     * Record audio without a file name.
     * @return true when success, false when the request is issued when the recorder is not idle
     */
    public boolean start() {
        // A null file name is passed through to recorder.r.
        return startWithId(null);
    }

    /**
     * Record audio.
     * @return true when success, false when the request is issued when the recorder is not idle
     */
    public boolean startWithId(String fileName) {
        boolean result;
        // Starting while canceling returns false quietly, whereas stop and cancel throw in that
        // state.
        switch (state) {
            case 0:
                // start to record
                if (recorder.isAvailable()) {
                    recorder.start(fileName);
                    result = true;
                } else {
                    ScorerLogger.info("SimpleRecorder","FAILED to start score");
                    result = false;
                }
                break;
            case 1:
            case 2:
                result = false;
                break;
            default:
                throw new IllegalStateException("FAILED to start recorder from a invalid state");
        }
        if (result) {
            // Marked only on success, after the switch.
            RecordActionTracker.INSTANCE.markRecordAction();
            // turn to recording state
            state = 1;

            // forward
            if (listener != null) {
                listener.onStart();
            }
        }
        return result;
    }

    /**
     * Stop the recorder, result callback will be received later.
     *
     * @return true when success, false when the request is issued when the recorder is not recording
     */
    public boolean stop() {
        boolean result;
        // State 2 reaches default and throws. stop does not change the state itself.
        switch (state) {
            case 0:
                // log an error and do nothing
                ScorerLogger.info("SimpleRecorder","FAILED to stop recording, it's not recording");
                result = false;
                break;
            case 1:
                // try to stop the recording
                if (recorder.isRecording()) {
                    recorder.stop();
                    result = true;
                } else {
                    ScorerLogger.info("SimpleRecorder","FAILED to stop recording, it's not recording");
                    result = false;
                }
                break;
            default:
                throw new IllegalStateException("FAILED to stop recorder from a invalid state");
        }
        return result;
    }

}

package app.scorer;

import androidx.annotation.VisibleForTesting;

import app.audio.AudioSink;
import app.scoring.local.ProcessTimeout;

import com.liulishuo.center.recorder.base.RecordActionTracker;
import com.liulishuo.engzo.lingorecorder.LingoRecorder;
import com.liulishuo.lingochamp.scorer.model.RecordResult;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import callbacks.ScoringListener;
import volume.VolumeCallback;

/**
 * A state machine around the recorder: start moves 0 to 1, the recording callback moves to 3,
 * cancel moves to 4, and the processing callback returns to 0.
 */
public abstract class AbsScorerRecorder {

    /**
     * A listener to the scoring process
     */
    protected ScoringListener listener;

    /**
     * The recorder.
     */
    protected LingoRecorder recorder;

    private ProcessTimeout timer;

    /**
     * Recorder state: 0 idle, 1 and 2 recording, 3 processing, 4 canceling.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public int state = 0;

    @VisibleForTesting
    public AbsScorerRecorder(LingoRecorder recorder) {
        // Field initializers run before this body, so both callbacks already exist when
        // bindRecorder registers them.
        bindRecorder(recorder);
    }

    protected void bindRecorder(LingoRecorder recorder) {
        this.recorder = recorder;

        // The default processing timeout is 30 s (30000 ms). setTimeout changes the duration on
        // this same timer.
        this.timer = new ProcessTimeout(recorder.getRecordConfig(), TimeUnit.SECONDS.toMillis(30));
        recorder.put("timer", timer);

        recorder.setOnRecordStopListener(recordingCallback);
        recorder.setOnProcessStopListener(processingCallback);

        // 监听录音的回调，进度 progress
        recorder.setOnVolumeListener(new VolumeCallback() {
            @Override
            public void onVolume(double decibel) {
                // forward
                if (listener != null) {
                    listener.onProgress((float) decibel);
                }
            }
        });
    }

    /**
     * Cancel the recorder.
     *
     * @return true if cancel success, false fail.
     */
    public boolean cancel() {
        boolean result;
        // States 1 to 3 can be canceled. State 4 is already canceling, and state 0 has nothing to
        // cancel.
        switch (state) {
            case 0:
                // log an error and do nothing
                ScorerLogger.error("AbsScorerRecorder", "FAILED to cancel recording, it's not recording");
                result = false;
                break;
            case 1:
            case 2:
            case 3:
                // try to cancel the recording
                if (recorder.isRecording()) {
                    // Set before recorder.cancel() so that a recording callback arriving afterwards is
                    // ignored and the processing callback reports onCancel.
                    state = 4;
                    recorder.cancel();
                    result = true;
                } else {
                    ScorerLogger.error("AbsScorerRecorder", "FAILED to stop recording, it's not recording");
                    result = false;
                }
                break;
            case 4:
                // log an error and do nothing
                ScorerLogger.error("AbsScorerRecorder", "FAILED to stop recording, it's not canceling");
                result = false;
                break;
            // state is public, so an out-of-range value written from outside ends up here.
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

    /**
     * Set the recorder timeout.
     *
     * @param timeoutMS The timeout in milliseconds
     */
    public void setTimeout(long timeoutMS) {
        timer.setDuration(timeoutMS);
    }

    /**
     * Add a listener to the scoring process
     *
     * @param listener a listener to the scoring process
     */
    public void setListener(ScoringListener listener) {
        this.listener = listener;
    }

    /**
     * Record audio.
     *
     * @param fileName where to save the audio
     * @return true when success, false when the request is issued when the recorder is not idle
     */
    public boolean start(String fileName) {
        boolean result;
        // Only the idle state accepts a start. Every other known state returns false and leaves
        // the state unchanged.
        switch (state) {
            case 0:
                // start to record
                if (recorder.isAvailable() && !recorder.isRecording()) {
                    recorder.start(fileName);
                    RecordActionTracker.INSTANCE.markRecordAction();
                    result = true;
                } else {
                    ScorerLogger.error("AbsScorerRecorder", "FAILED to start score");
                    result = false;
                }
                break;
            case 1:
            case 2:
                ScorerLogger.error("AbsScorerRecorder", "FAILED to start recording, it's recording");
                result = false; // duplicated start
                break;
            case 3:
                ScorerLogger.error("AbsScorerRecorder", "FAILED to start recording, it's processing");
                result = false;
                break;
            case 4:
                ScorerLogger.error("AbsScorerRecorder", "FAILED to start recording, it's canceling");
                result = false;
                break;
            default:
                throw new IllegalStateException("FAILED to start recorder from a invalid state");
        }
        // The state moves to 1, and onStart fires, only after a successful start.
        if (result) {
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
        // stop never changes the state itself; the callbacks move it on.
        switch (state) {
            case 0:
                // log an error and do nothing
                ScorerLogger.error("AbsScorerRecorder", "FAILED to stop recording, it's not recording");
                result = false;
                break;
            case 1:
            case 2:
            case 3:
                // try to stop the recording
                if (recorder.isRecording()) {
                    recorder.stop();
                    result = true;
                } else {
                    ScorerLogger.error("AbsScorerRecorder", "FAILED to stop recording, it's not recording");
                    result = false;
                }
                break;
            case 4:
                // log an error and do nothing
                ScorerLogger.error("AbsScorerRecorder", "FAILED to stop recording, it's not canceling");
                result = false;
                break;
            default:
                throw new IllegalStateException("FAILED to stop recorder from a invalid state");
        }
        return result;
    }

    // a recording callback to turn state to processing
    @VisibleForTesting
    public LingoRecorder.OnRecordStopListener recordingCallback = new LingoRecorder.OnRecordStopListener() {
        // After a cancel the result is dropped, and the state stays 4 until the processing
        // callback resets it.
        @Override
        public void onRecordStop(final Throwable error, LingoRecorder.OnRecordStopListener.Result result) {
            // ignore the callback after cancel
            if (state != 4) {
                // forward
                if (listener != null) {
                    listener.onRecordError(error, RecordResult.fromLingoResult(result));
                }
                // Set after the listener call, so the listener still sees the old state.
                state = 3;
            }
        }
    };

    // a processing callback to turn state to idle
    @VisibleForTesting
    public LingoRecorder.OnProcessStopListener processingCallback = new LingoRecorder.OnProcessStopListener() {
        @Override
        public void onProcessStop(Throwable error, Map<String, AudioSink> result) {
            // A null error outside canceling still reaches onError, because null is never an
            // instance of CancelProcessingException.
            if (state != 4 && !(error instanceof LingoRecorder.CancelProcessingException)) {
                // forward
                if (listener != null) {
                    listener.onError(error);
                }
            } else {
                // forward
                if (listener != null) {
                    listener.onCancel();
                }
            }

            // change to idle state
            state = 0;
        }
    };
}

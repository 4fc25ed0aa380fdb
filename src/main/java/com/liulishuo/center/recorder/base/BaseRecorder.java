/*
 * Drives one LingoRecorder for subclasses and forwards its events to registered listeners.
 * startRecording needs meta set first; it adds a timeout timer, then either begins a session at
 * once or waits for a permission callback. beginSession gives each attempt a new session id before
 * telling listeners that recording started. The recorder reports back through onVolumeChanged,
 * onRecordStop and onProcessStop, which pass the current meta to every listener and then log the
 * outcome with the session id. Subclasses supply createResult and getRecorderType.
 */
package com.liulishuo.center.recorder.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.liulishuo.center.recorder.PcmVolumeCalculator;
import com.liulishuo.engzo.lingorecorder.LingoRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import app.audio.AudioSink;
import app.audio.BitrateMonitor;
import logging.AppLogger;
import app.recorder.AudioFormat;
import volume.VolumeListener;

/**
 * abstract的Recorder基类：实现Recorder控制流程，启动 / 暂停 / 停止，结果的回调等
 *
 * @param <T> RecordConfig的子类，保存公共的录音参数，例如 录音时长
 * @param <K> ProcessResult的子类
 */
public abstract class BaseRecorder<T extends RecordConfig, K extends ProcessResult> implements
        LingoRecorder.OnProcessStopListener, LingoRecorder.OnRecordStopListener, VolumeListener  {
    protected LingoRecorder recorder;
    protected Context context;
    protected T meta;

    private String sessionId;
    private PermissionRequester permissionRequester;
    /**
     * Copy-on-write, so a listener may add or remove itself while an event is being delivered;
     * adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<RecordListener<T, K>> listeners;

    public BaseRecorder(Context ctx, PermissionRequester permissionRequester) {
        this(ctx, permissionRequester, null, null);
    }

    public BaseRecorder(Context ctx, PermissionRequester permissionRequester, Lifecycle lifecycle,
                        LifecycleObserver observer) {
        super();

        // Only the application context is kept, so the recorder holds no reference to a
        // shorter-lived screen.
        this.context = ctx.getApplicationContext();
        this.permissionRequester = permissionRequester;
        // With a lifecycle but no observer, a default one stops the recorder when the owner
        // pauses; a caller-given observer replaces that behaviour.
        if (lifecycle != null) {
            if (observer == null) {
                lifecycle.addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    public void onPause() {
                        // in background
                        recorder.stop();
                    }
                });
            } else {
                lifecycle.addObserver(observer);
            }
        }

        recorder = new LingoRecorder();
        listeners = new CopyOnWriteArraySet<>();

        // This object receives the recorder's stop, processing and volume events; volume comes
        // from PcmVolumeCalculator.
        recorder.setOnRecordStopListener(this);
        recorder.setOnProcessStopListener(this);
        recorder.setOnVolumeListener(this, new PcmVolumeCalculator());
    }

    @Override
    public void onVolumeChanged(double volume) {
        for (RecordListener<T, K> listener : listeners) {
            listener.onVolumeChanged(volume);
        }
    }

    @Override
    public void onRecordStop(Throwable error, LingoRecorder.OnRecordStopListener.Result recordInfo) {
        for (RecordListener<T, K> listener : listeners) {
            listener.onRecordStop(meta, error, recordInfo.getDurationInMills(), recordInfo.getOutputFilePath());
        }

        long duration = recordInfo.getDurationInMills();
        String filePath = recordInfo.getOutputFilePath();

        AppLogger.info(this, "on record stop, duration: %s, output filepath: %s, session id: %s", duration, filePath, sessionId);
        // Each report map carries the session id and getRecorderType; the branches add the outcome
        // and, on error, the exception with its stack trace.
        Map<String, String> params = buildReportParams();

        if (error == null) {
            AppLogger.info(this, "on record success, session id: %s", sessionId);
            params.put("result", "success");
        } else {
            AppLogger.error(this, error, "on record error, session id: %s", sessionId);
            params.put("result", "error");
            params.put("errorMessage", String.format("%s\n%s", error, Log.getStackTraceString(error)));
        }

        params.put("duration", String.valueOf(duration));
    }

    @Override
    public void onProcessStop(Throwable error, Map<String, AudioSink> results) {
        // On error listeners get a null result, so createResult is never called after a failure.
        K result = error != null ? null : buildProcessResult(error, results);
        for (RecordListener<T, K> listener : listeners) {
            listener.onProcessStop(meta, error, result);
        }

        Map<String, String> params = buildReportParams();
        if (error == null) {
            AppLogger.info(this, "onProcessSuccess session = %s", sessionId);
            params.put("result", "success");
        } else if (error instanceof LingoRecorder.CancelProcessingException) {
            AppLogger.info(this, "onProcessCancel session = %s", sessionId);
            params.put("result", "cancel");
        } else {
            AppLogger.error(this, error, "onProcessError session = %s", sessionId);
            params.put("result", "error");
            params.put("errorMessage", String.format("%s\n%s", error, Log.getStackTraceString(error)));
        }
    }

    public void addListener(RecordListener<T, K> listener) {
        listeners.add(listener);
        AppLogger.info(BaseRecorder.class, "addListener size is %d", listeners.size());
    }

    public void cancelRecording() {
        if (recorder != null) {
            recorder.cancel();
        }
    }

    public void pauseRecording() {
        if (recorder != null) {
            recorder.stop();
        }
    }

    public boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    public boolean isProcessing() {
        return recorder != null && recorder.isProcessing();
    }

    /**
     * Returns what LingoRecorder.beginSession reports; false makes beginSession here log a warning
     * and skip notifying listeners.
     */
    protected boolean isRecorderAvailable() {
        return recorder.beginSession();
    }

    public void notifyRecordStart() {
        for (RecordListener<T, K> listener : listeners) {
            listener.onRecordStart(meta);
        }
        RecordActionTracker.INSTANCE.markRecordAction();

        AppLogger.info(this, "onRecordStart session = %s", sessionId);
    }

    public void removeListener(RecordListener<T, K> listener) {
        listeners.remove(listener);
    }

    public void setMeta(T meta) {
        this.meta = meta;
    }

    public void startRecording() {
        // registerTimer reads the timeout from meta and every listener callback receives it.
        if (meta == null) {
            throw new IllegalStateException("set meta before start recorder");
        }

        // The timer is registered before the permission check, so it is in place even if the
        // session starts later from the callback.
        registerTimer();
        if (permissionRequester == null) {
            beginSession();
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            beginSession();
        } else {
            // Without RECORD_AUDIO the start is deferred: beginSession runs only when the
            // requester calls start.
            permissionRequester
                    .requestPermission(new PermissionRequester.StartCallback() {
                        @Override
                        public void start() {
                            beginSession();
                        }
                    });
        }
    }

    protected abstract K createResult(Map<String, AudioSink> results);

    public abstract String getRecorderType();

    protected void registerTimer() {
        // Zero or below registers no timer; the key "timer" is the one buildProcessResult looks
        // up.
        if (meta.getTimeout() > 0) {
            recorder.put("timer", new BitrateMonitor(new AudioFormat(), meta.getTimeout()));
        }
    }

    private K buildProcessResult(Throwable error, Map<String, AudioSink> results) {
        if (error != null) {
            return null;
        }

        K result = createResult(results);
        // A result the subclass already marked as auto-stopped stays so; otherwise it counts only
        // when the timer sink exists and reached its limit.
        if (!result.isAutoStop()) {
            BitrateMonitor timer = (BitrateMonitor) results.get("timer");
            result.setAutoStop(timer != null && timer.isLimitReached());
        }
        return result;
    }

    private Map<String, String> buildReportParams() {
        Map<String, String> result = new HashMap<>();
        result.put("recordSessionId", sessionId);
        result.put("recorderType", getRecorderType());
        return result;
    }

    private void beginSession() {
        // A new id is made even if the recorder turns out unavailable, so each attempt's logs
        // carry their own id.
        sessionId = UUID.randomUUID().toString();
        if (isRecorderAvailable()) {
            notifyRecordStart();
        } else {
            AppLogger.warn(this, "start fail recorder is not available");
        }
    }
}

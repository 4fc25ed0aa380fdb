/*
 * Splits the raw stop callbacks into narrower hooks that subclasses override as needed: record
 * success or error, and process result, cancel or error. It calls the adapter's methods first, and
 * every hook does nothing by default.
 */
package com.liulishuo.center.recorder.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.engzo.lingorecorder.LingoRecorder;

import logging.AppLogger;

public abstract class DefaultRecordListener<T extends RecordConfig, K extends ProcessResult> extends RecordListenerAdapter<T, K> {
    /**
     * Output path of the last successful recording; set to null when a recording stops with an
     * error.
     */
    protected String filePath;

    @Override
    public void onRecordStop(@NonNull T meta, @Nullable Throwable throwable, long duration, @Nullable String filePath) {
        super.onRecordStop(meta, throwable, duration, filePath);
        if (throwable == null) {
            this.filePath = filePath;
            onRecordSuccess(meta, duration);
        } else {
            this.filePath = null;
            onRecordError(meta, throwable);
        }
    }

    @Override
    public void onProcessStop(@NonNull T meta, @Nullable Throwable throwable, @Nullable K result) {
        super.onProcessStop(meta, throwable, result);
        if (throwable == null) {
            // A missing result without an error is reported as a processing error wrapping an
            // IllegalArgumentException, so onResult never gets null.
            if (result != null) {
                onResult(meta, result);
            } else {
                onProcessError(meta, new IllegalArgumentException("process result is null"));
            }
        } else {
            // Cancellation goes to onProcessCancel without logging; other errors are logged as
            // warnings first.
            if (throwable instanceof LingoRecorder.CancelProcessingException) {
                onProcessCancel(meta);
            } else {
                AppLogger.warn("DefaultRecordListener", "onProcessStop error: " + throwable.getLocalizedMessage());
                onProcessError(meta, throwable);
            }
        }

    }

    protected void onResult(@NonNull T meta, @NonNull K result) {
    }

    protected void onRecordError(@NonNull T meta, @NonNull Throwable throwable) {
    }

    protected void onRecordSuccess(@NonNull T meta, long duration) {
    }

    protected void onProcessCancel(@NonNull T meta) {
    }

    protected void onProcessError(@NonNull T meta, @NonNull Throwable throwable) {
    }
}

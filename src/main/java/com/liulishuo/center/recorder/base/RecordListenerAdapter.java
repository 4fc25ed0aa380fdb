/*
 * Implements every RecordListener callback as an empty method, so subclasses such as
 * DefaultRecordListener override only the events they need; registered as is, it ignores all
 * events.
 */
package com.liulishuo.center.recorder.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecordListenerAdapter<T extends RecordConfig, K extends ProcessResult> implements RecordListener<T, K> {

    @Override
    public void onVolumeChanged(double volume) {
    }

    @Override
    public void onRecordStop(@NonNull T meta, @Nullable Throwable throwable, long duration, @Nullable String filePath) {
    }

    @Override
    public void onProcessStop(@NonNull T meta, @Nullable Throwable throwable, @Nullable K result) {
    }

    @Override
    public void onRecordStart(@NonNull T meta) {
    }
}

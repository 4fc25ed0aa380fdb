/*
 * Callbacks a BaseRecorder gives each registered listener: start, volume level, recording stop
 * with duration and file path, and processing stop with its result.
 */
package com.liulishuo.center.recorder.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface RecordListener<T extends RecordConfig, K extends ProcessResult> {

    void onVolumeChanged(double volume);

    void onRecordStop(@NonNull T meta, @Nullable Throwable throwable, long duration, @Nullable String filePath);

    void onProcessStop(@NonNull T meta, @Nullable Throwable throwable, @Nullable K result);

    void onRecordStart(@NonNull T meta);
}

/*
 * Common source contract: start, read chunks repeatedly, then release; duration follows bytes
 * read.
 */
package app.audio.recorder;

import androidx.annotation.NonNull;

import config.AudioConfig;

public interface Recorder {
    AudioConfig getConfig();

    int getBufferSize() throws Throwable;

    long getDuration();

    void start() throws Throwable;

    void release();

    int read(@NonNull byte[] buffer, int len) throws Throwable;
}

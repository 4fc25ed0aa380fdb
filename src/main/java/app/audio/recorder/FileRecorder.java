/*
 * Replays audio from a WAV file as if it were a live recorder, skipping the header so read() hands
 * out only raw sample bytes. start() opens the stream and must come before read() and release().
 */
package app.audio.recorder;

import androidx.annotation.NonNull;

import java.io.FileInputStream;

import config.AudioConfig;
import config.AudioLogger;

public class FileRecorder implements Recorder {
    private final AudioConfig config;

    private final String path;

    private FileInputStream stream;

    private long totalBytes;

    public FileRecorder(String path, AudioConfig config) {
        this.path = path;
        this.config = config;
    }

    @Override
    public int read(@NonNull byte[] buffer, int len) throws Exception {
        // At end of file the stream returns -1, which adds nothing to the total.
        int readCount = stream.read(buffer, 0, len);

        totalBytes += Math.max(readCount, 0);
        return readCount;
    }

    @Override
    public int getBufferSize() {
        // A fixed chunk size, independent of the audio format.
        return 1024;
    }

    @Override
    public AudioConfig getConfig() {
        return config;
    }

    @Override
    public long getDuration() {
        // Uses the same bytes-to-milliseconds formula as the microphone recorder, which relies on
        // the config matching the file's real format.
        return (long)(totalBytes * 8.0 * 1000 / config.getBitsPerSample() / config.getSampleRate() / config.getChannelCount());
    }

    @Override
    public void start() throws Exception {
        stream = new FileInputStream(this.path);

        // skip the 44-byte wav header
        long size = stream.skip(44);

        // The skipped count is only logged, so a file shorter than the header still starts.
        AudioLogger.log("skip size = " + size);
        totalBytes = 0;
    }

    @Override
    public void release() {
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

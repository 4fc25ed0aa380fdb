/*
 * Counts the bytes handed to write and converts that count into the length of audio it represents,
 * judged against minBitrate. start resets the count, so one instance can measure several
 * recordings in turn.
 */
package app.audio;

import app.recorder.AudioFormat;

/**
 * Counts the written audio bytes and reports when their duration in milliseconds reaches the given limit.
 */
public class BitrateMonitor implements AudioSink {

    private AudioFormat meter;
    private long minBitrate;
    private long bytesWritten = 0;

    public BitrateMonitor(long minBitrate) {
        this(new AudioFormat(), minBitrate);
    }

    public BitrateMonitor(AudioFormat meter, long minBitrate) {
        this.meter = meter;
        this.minBitrate = minBitrate;
    }

    @Override
    public void write(byte[] audio, int len) {
        bytesWritten += len;
    }

    @Override
    public boolean isLimitReached() {
        // Done in double so the product cannot overflow a long, then truncated. Example with 16
        // bits, 44100 Hz and 2 channels: 176400 bytes gives 8*176400*1000/16/44100/2 = 1000.
        long actualBitrate = (long)(8L * bytesWritten * 1000.0 / meter.getBitsPerSample() / meter.getSampleRate() / meter.getChannelCount());
        return actualBitrate >= minBitrate;
    }

    @Override
    public void end() {
        // No-op
    }

    @Override
    public void start() {
        bytesWritten = 0;
    }

    @Override
    public void release() {
        // No-op
    }
}

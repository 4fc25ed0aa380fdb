/*
 * Consumer of recorded audio buffers, with start, end and release steps and a limit check.
 */
package app.audio;

/**
 * Receives recorded audio data.
 */
public interface AudioSink {
    void write(byte[] audio, int len) throws Exception;

    boolean isLimitReached();

    void end() throws Exception;

    void start() throws Exception;

    void release();
}

// Stand-in for outside code that can't be had here: what it does is in the class comment below.
package com.liulishuo.opus;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.liulishuo.sox.WavAudio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native Opus libraries (speexdsp, opuscore, opusenc), which can't be had: a
 * Robolectric shadow of OpusEncoder's native methods (robolectric.properties lists it). It does not
 * compress: the samples it is given go, as 16-bit PCM, to the stream listener (onDataAvailable) and,
 * after createFile, into a WAV file at the path (see WavAudio), whose header is updated on flush.
 * The first int argument is the sample rate and the second the channel count, as the callers pass them.
 */
@Implements(OpusEncoder.class)
public class ShadowOpusEncoder {
    private static final Map<Long, RandomAccessFile> FILES = new ConcurrentHashMap<>();
    private static long lastHandle;

    @RealObject
    private OpusEncoder real;

    private static synchronized long nextHandle() {
        return ++lastHandle;
    }

    @Implementation
    protected long[] nativeInit(int streamCount, int channels, int degfSamples) {
        if (channels <= 0) return new long[]{1, -1, -1};
        return new long[]{0, nextHandle(), nextHandle()};
    }

    @Implementation
    protected void nativeRelease(long streamHandle, long stateHandle) {
        nativeFlush(streamHandle);
        RandomAccessFile f = FILES.remove(streamHandle);
        if (f != null) {
            try {
                f.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    @Implementation
    protected long[] nativeCreateFile(String path, int streamCount, int channels, int degfSamples) {
        try {
            long stream = nextHandle();
            FILES.put(stream, WavAudio.open(path, streamCount, channels));
            return new long[]{0, stream, nextHandle()};
        } catch (IOException e) {
            return new long[]{1, -1, -1};
        }
    }

    @Implementation
    protected void nativeWriteData(long streamHandle, short[] wav, int length) {
        RandomAccessFile f = FILES.get(streamHandle);
        try {
            if (f != null) WavAudio.append(f, wav, length);
            real.onDataAvailable(WavAudio.pcm(wav, length));
        } catch (IOException ignored) {
            // the native encoder drops what it can't write
        }
    }

    @Implementation
    protected void nativeFlush(long streamHandle) {
        RandomAccessFile f = FILES.get(streamHandle);
        if (f == null) return;
        try {
            WavAudio.finish(f);
            f.getFD().sync();
        } catch (IOException ignored) {
            // nothing to flush
        }
    }
}

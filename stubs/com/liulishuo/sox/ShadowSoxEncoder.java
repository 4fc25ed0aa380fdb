// Stand-in for outside code that can't be had here: what it does is in the class comment below.
package com.liulishuo.sox;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native encoder of the library "SoxEffect" (sox), which can't be had: a
 * Robolectric shadow of SoxEncoder's native methods (robolectric.properties lists it). It writes
 * the 16-bit mono 16 kHz samples it is given into a PCM WAV file (see WavAudio).
 */
@Implements(SoxEncoder.class)
public class ShadowSoxEncoder {
    private static final Map<Long, RandomAccessFile> OPEN = new ConcurrentHashMap<>();
    private static long lastHandle;

    @Implementation
    protected long[] init(String output) {
        try {
            RandomAccessFile f = WavAudio.open(output, 16000, 1);
            long handle;
            synchronized (OPEN) {
                handle = ++lastHandle;
            }
            OPEN.put(handle, f);
            return new long[]{0, handle};
        } catch (IOException e) {
            return new long[]{2, 0};
        }
    }

    @Implementation
    protected void encode(long handle, short[] buffer, int size) {
        RandomAccessFile f = OPEN.get(handle);
        if (f == null) return;
        try {
            WavAudio.append(f, buffer, size);
        } catch (IOException ignored) {
            // the native encoder drops what it can't write
        }
    }

    @Implementation
    protected void release(long handle) {
        RandomAccessFile f = OPEN.remove(handle);
        if (f == null) return;
        try {
            WavAudio.finish(f);
            f.close();
        } catch (IOException ignored) {
            // nothing left to release
        }
    }
}

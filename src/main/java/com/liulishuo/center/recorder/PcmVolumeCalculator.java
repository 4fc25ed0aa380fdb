/*
 * Finds the largest 16-bit little-endian PCM sample in a buffer, scales it down and turns it into
 * a loudness fraction against a full-scale decibel value.
 */
package com.liulishuo.center.recorder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import volume.VolumeCalculator;

public class PcmVolumeCalculator implements VolumeCalculator {
    /**
     * About 45.15, half of 20 * log10(32768), so the fraction stays below 1 even for the loudest
     * scaled peak.
     */
    private static final float MAX_DB = (float) (10 * Math.log10(32768.0));
    private short[] buffer = null;

    private short[] obtainBuffer(int len) {
        if (buffer != null && buffer.length >= len) {
            return buffer;
        }

        return new short[len];
    }

    // 16-bit little-endian PCM: peak amplitude mapped onto a log scale, -1 when too quiet or too loud
    @Override
    public double getVolume(byte[] source, int size, int channelCount) {
        int sampleCount = size / 2;
        short[] buffer = obtainBuffer(sampleCount);

        ByteBuffer.wrap(source, 0, size)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(buffer);

        int result = 0;

        for (int i = 0; i < sampleCount; i++) {
            // Starting from 0 with Math.max means only positive samples can raise the peak;
            // negative swings are ignored.
            result = Math.max(buffer[i], result);
        }

        // Integer division by 200 drops small peaks: a peak of 20000 gives 100, 20 * log10(100) =
        // 40, and 40 / 45.15 is about 0.89; any peak under 400 ends at 1 or less and returns -1.
        result /= 200;
        if (result > 1) {
            float volume = (float) (20 * Math.log10(result)) / MAX_DB;
            if (volume < 1.f) {
                return volume;
            }
        }
        return -1;
    }
}

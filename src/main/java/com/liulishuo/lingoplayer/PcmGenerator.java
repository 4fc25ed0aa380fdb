package com.liulishuo.lingoplayer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes the 44-byte RIFF/WAVE header of 16-bit PCM audio with the given rate, channels and
 * sample count (samples per channel); the samples themselves follow it.
 */
final class PcmGenerator {

    private final int sampleRate;
    private final int channels;
    private final int sampleCount;

    PcmGenerator(int sampleRate, int channels, int sampleCount) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.sampleCount = sampleCount;
    }

    byte[] createHeader() {
        int dataLength = sampleCount * channels * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataLength);
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}).putInt(16);
        header.putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataLength);
        return header.array();
    }
}

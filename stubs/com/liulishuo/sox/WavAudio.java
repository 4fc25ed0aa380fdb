// Stand-in for outside code that can't be had here: what it does is in the class comment below.
package com.liulishuo.sox;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Stand-in helper for the native audio libraries (sox, opus), which can't be had: reads and writes
 * 16-bit PCM WAV files, the format that these stand-ins write and read. Not the maker's code.
 */
public final class WavAudio {
    public final int sampleRate;
    public final int channels;
    public final short[] samples;

    public WavAudio(int sampleRate, int channels, short[] samples) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.samples = samples;
    }

    /** Reads a PCM16 WAV file; a file without a RIFF header is taken as raw 16 kHz mono PCM. */
    public static WavAudio read(String path) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int rate = 16000, channels = 1, start = 0, length = b.limit();
        if (b.limit() >= 12 && b.getInt(0) == 0x46464952 && b.getInt(8) == 0x45564157) { // "RIFF" ... "WAVE"
            int pos = 12;
            while (pos + 8 <= b.limit()) {
                int id = b.getInt(pos), size = b.getInt(pos + 4);
                if (id == 0x20746d66) { // "fmt "
                    if (b.getShort(pos + 8) != 1 || b.getShort(pos + 22) != 16) throw new IOException("not 16-bit PCM: " + path);
                    channels = b.getShort(pos + 10);
                    rate = b.getInt(pos + 12);
                } else if (id == 0x61746164) { // "data"
                    start = pos + 8;
                    length = Math.min(size < 0 ? Integer.MAX_VALUE : size, b.limit() - start);
                    break;
                }
                pos += 8 + size + (size & 1);
            }
            if (start == 0) throw new IOException("no data chunk: " + path);
        }
        short[] s = new short[length / 2];
        b.position(start);
        b.slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
        return new WavAudio(rate, channels, s);
    }

    public void write(String path) throws IOException {
        try (RandomAccessFile f = open(path, sampleRate, channels)) {
            append(f, samples, samples.length);
            finish(f);
        }
    }

    /** Creates the file with a header whose sizes finish() fills in. */
    public static RandomAccessFile open(String path, int sampleRate, int channels) throws IOException {
        RandomAccessFile f = new RandomAccessFile(path, "rw");
        f.setLength(0);
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.putInt(0x46464952).putInt(36).putInt(0x45564157).putInt(0x20746d66).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .putInt(0x61746164).putInt(0);
        f.write(h.array());
        return f;
    }

    public static byte[] pcm(short[] samples, int count) {
        ByteBuffer b = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.asShortBuffer().put(samples, 0, count);
        return b.array();
    }

    public static void append(RandomAccessFile f, short[] samples, int count) throws IOException {
        f.seek(f.length());
        f.write(pcm(samples, count));
    }

    public static void finish(RandomAccessFile f) throws IOException {
        long data = f.length() - 44;
        ByteBuffer b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        f.seek(4);
        f.write(b.putInt(0, (int) (data + 36)).array());
        f.seek(40);
        f.write(b.putInt(0, (int) data).array());
    }
}

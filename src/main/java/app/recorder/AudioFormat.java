package app.recorder;

/** The PCM format the recorder writes: 16 kHz, mono, 16-bit unless given otherwise. */
public class AudioFormat {
    private final int sampleRate;
    private final int channelCount;
    private final int bitsPerSample;

    public AudioFormat() {
        this(16000, 1, 16);
    }

    public AudioFormat(int sampleRate, int channelCount, int bitsPerSample) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitsPerSample = bitsPerSample;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }
}

package config;

/** The PCM format a recorder captures: sample rate, channel count and bits per sample (16 kHz mono 16-bit unless given). */
public class AudioConfig {
    private final int sampleRate;
    private final int channelCount;
    private final int bitsPerSample;

    public AudioConfig() {
        this(16000, 1, 16);
    }

    public AudioConfig(int sampleRate, int channelCount, int bitsPerSample) {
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

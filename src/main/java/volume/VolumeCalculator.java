package volume;

/** Works out a volume from one buffer of recorded PCM. */
public interface VolumeCalculator {
    double getVolume(byte[] source, int size, int channelCount);
}

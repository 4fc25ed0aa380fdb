package volume;

/** Told the volume that a VolumeCalculator works out for each buffer being recorded. */
public interface VolumeListener {
    void onVolumeChanged(double volume);
}

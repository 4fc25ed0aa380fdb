package volume;

/** Told the loudness of the audio being recorded, for each buffer read. */
public interface VolumeCallback {
    void onVolume(double decibel);
}

/*
 * Callback that receives the current playback position in seconds as a float.
 */
package youtube;

public interface PlaybackTimeListener {

    void onCurrentSecond(float second);
}

/*
 * Measures how long a span of playback lasted and hands the length to an overridable hook. When
 * playback becomes ready with playWhenReady set, the current position is saved as the start. When
 * it then goes idle, or first reaches ended, the position difference is reported. Every event is
 * ignored while player is null.
 */
package app.player;

import android.util.Log;

import com.google.android.exoplayer2.Player;
import com.liulishuo.lingoplayer.LingoPlayer;

public class PlayerListener implements Player.EventListener {
    private LingoPlayer player;
    private long startPosition = 0;
    private int previousState = Player.STATE_IDLE;

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (player != null) {
            // Re-entering READY, for example after a seek or rebuffer, resets the start, so only
            // the span since the last ready state is counted.
            if (playWhenReady && playbackState == Player.STATE_READY) {
                startPosition = player.getCurrentPosition();
            } else if ((playWhenReady && playbackState == Player.STATE_IDLE) ||
                    (previousState != Player.STATE_ENDED && playWhenReady && playbackState == Player.STATE_ENDED)) {
                // For example, ready at 2000 ms and ended at 5000 ms reports 3000.
                onSegmentPlayed(player.getCurrentPosition() - startPosition);
            }
            // Storing the state here is what lets the ENDED branch fire once, not on each repeated
            // ENDED callback.
            previousState = playbackState;
            Log.d("PlayerListener", String.format("this %s PrevPlaybackState is %s", this, playbackState));
        }
    }

    /**
     * Subclasses override this. By default a played span is dropped.
     */
    protected void onSegmentPlayed(long timeInterval) {

    }

}

/*
 * Measures how long a LingoPlayer plays between a start and a stop, and passes the difference of
 * the two player positions to onPlayedDuration. Subclasses override that hook to use the figure.
 */
package app.player2;

import androidx.annotation.CallSuper;

import com.google.android.exoplayer2.Player;
import com.liulishuo.lingoplayer.LingoPlayer;

import logging.AppLogger;

public class PlaybackStateListener implements Player.EventListener {

  private LingoPlayer player;
  private long segmentStartPosition = 0L;
  private int lastPlaybackState = Player.STATE_IDLE;

  public PlaybackStateListener() {
  }

  public PlaybackStateListener(LingoPlayer player) {
    this.player = player;
  }

  @CallSuper
  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    // With the no-argument constructor there is no player to read, so nothing is measured and the
    // last state is not recorded.
    if (player == null) {
      return;
    }

    // A stop is playWhenReady with IDLE, or a move into ENDED from another state, so repeated
    // ENDED callbacks report only once. For example, positions 5000 at READY and 12000 at ENDED
    // report 7000.
    if (playWhenReady && playbackState == Player.STATE_READY) {
      // playback (re)started: remember where this segment begins
      this.segmentStartPosition = player.getCurrentPosition();
    } else if ((playWhenReady && playbackState == Player.STATE_IDLE)
        || (lastPlaybackState != Player.STATE_ENDED && playWhenReady && playbackState == Player.STATE_ENDED)) {
      // playback stopped or reached the end: report how long this segment played
      long segmentDuration = player.getCurrentPosition() - segmentStartPosition;
      onPlayedDuration(segmentDuration);
    }

    this.lastPlaybackState = playbackState;
    AppLogger.debug(PlaybackStateListener.class, "this %s PrevPlaybackState is %s", this, playbackState);
  }

  protected void onPlayedDuration(long duration) {

  }
}

/*
 * Extends LingoPlayer for video, forwarding surface, track, timeline and component accessors to
 * the ExoPlayer and tying audio focus to playback state. A listener added in the constructor
 * abandons focus on error, on pause or at the end, and a focus loss pauses playback. The inner
 * LifecycleHandler saves position and play intent on ON_PAUSE and restores them on ON_RESUME,
 * preparing again when the player has gone idle.
 */
package com.liulishuo.lingoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class LingoVideoPlayer extends LingoPlayer {


    public LingoVideoPlayer(Context context) {
        super(context);
        player.addListener(new PlayerEventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                super.onPlayerError(error);
                abandonAudioFocus2();
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                // Focus is released whenever playback is not wanted or has ended, e.g. after a
                // natural finish while playWhenReady is still true.
                if (!playWhenReady || playbackState == Player.STATE_ENDED) {
                    abandonAudioFocus2();
                }
            }
        });
    }

    @Override
    protected void handleAudioFocusChange(int focusChange) {
        // Only permanent or transient loss pauses, and pause also abandons focus;
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK is ignored here.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pause();
        }
    }

    public int getRendererType(int index) {
        return player.getRendererType(index);
    }

    public Timeline getCurrentTimeline() {
        return player.getCurrentTimeline();
    }

    public TrackSelectionArray getCurrentTrackSelections() {
        return player.getCurrentTrackSelections();
    }

    public int getCurrentPeriodIndex() {
        return player.getCurrentPeriodIndex();
    }

    public ExoPlaybackException getPlaybackError() {
        return player.getPlaybackError();
    }

    public void setVideoSurface(Surface surface) {
        player.setVideoSurface(surface);
    }

    public ExoPlayer.TextComponent getTextComponent() {
        return player.getTextComponent();
    }

    public ExoPlayer.VideoComponent getVideoComponent() {
        return player.getVideoComponent();
    }

    class LifecycleHandler implements LifecycleObserver {
        private long pausedPosition;
        private boolean wasPlayingWhenPaused;
        LingoVideoPlayer player;

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            // Captured before pause changes playWhenReady, so onResume can restore the real
            // intent.
            pausedPosition = player.player.getCurrentPosition();
            wasPlayingWhenPaused = player.player.getPlayWhenReady();
            player.pause();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            if (player.uri != null) {
                // An idle player has no prepared media (for example after stop or an error), so it
                // is prepared again at the saved position with the saved play intent.
                if (player.player.getPlaybackState() == Player.STATE_IDLE) {
                    player.prepareAt(player.uri, wasPlayingWhenPaused, pausedPosition);
                } else {
                    // A finished item restarts from 0 before the saved intent is applied.
                    if (player.player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                    }
                    if (wasPlayingWhenPaused) {
                        player.play();
                    } else {
                        player.pause();
                    }
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void release() {
            // stop halts playback and abandons focus before release4 releases the player.
            player.stop();
            player.release4();
        }
    }

}

package com.liulishuo.lingoplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Play, pause and fast-forward controls for a LingoPlayer that may be shared. Pause shows only
 * while the player is playing this view's uri.
 */
public class AudioPlayerView extends FrameLayout {

    private final View playButton;
    private final View pauseButton;
    private final View fastForwardButton;

    private final ComponentListener componentListener;
    private LingoPlayer player;
    private PlaybackPreparer playbackPreparer;
    private ControlDispatcher controlDispatcher;

    private Uri uri;

    public AudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.componentListener = new ComponentListener();
        this.controlDispatcher = new DefaultControlDispatcher();

        // Default layout, unless the XML attribute names another one.
        int playerLayoutId = ViewIds.firstView;

        if (attrs != null) {
            TypedArray a = context
                    .getTheme()
                    .obtainStyledAttributes(attrs, ViewAttrIds.attrsAlternate, 0, 0);
            try {
                playerLayoutId = a.getResourceId(ViewAttrIds.alternateAttrIndex, playerLayoutId);
            } finally {
                // Recycled in finally so the TypedArray is released even if the lookup throws.
                a.recycle();
            }
        }

        LayoutInflater.from(context).inflate(playerLayoutId, this);

        // Relating to play button.
        View playButton = findViewById(ControlViewIds.play);
        this.playButton = playButton;
        // Each button is optional; a custom layout may leave any of them out.
        if (playButton != null) {
            playButton.setOnClickListener(componentListener);
        }

        // Relating to pause button.
        View pauseButton = findViewById(ControlViewIds.pause);
        this.pauseButton = pauseButton;
        if (pauseButton != null) {
            pauseButton.setOnClickListener(componentListener);
        }

        // Relating to fast forward button.
        View fastForwardButton = findViewById(ControlViewIds.fastForward);
        this.fastForwardButton = fastForwardButton;
        if (fastForwardButton != null) {
            fastForwardButton.setOnClickListener(componentListener);
        }
    }

    /**
     * Buffering with playWhenReady set counts as active; idle, ended or paused does not.
     */
    private boolean isPlaybackActive() {
        return player != null
                && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlayWhenReady();
    }

    private void updateButtons() {
        boolean isPlaybackActive = isPlaybackActive();

        // Only counts as playing when the player holds this view's uri
        if (uri != null && player != null) {
            // With two views on one player, only the view whose uri matches shows pause; the other
            // shows play.
            isPlaybackActive &= uri.equals(player.uri);
        }

        if (playButton != null) {
            playButton.setVisibility(isPlaybackActive ? GONE : VISIBLE);
        }

        if (pauseButton != null) {
            pauseButton.setVisibility(isPlaybackActive ? VISIBLE : GONE);
        }

        if (fastForwardButton != null) {
            fastForwardButton.setVisibility(isPlaybackActive ? VISIBLE : GONE);
        }
    }

    //////////////////////////////////// Public interfaces /////////////////////////////////////////////////
    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        // Null restores the default, so controlDispatcher is never null.
        this.controlDispatcher =
                controlDispatcher == null ? new DefaultControlDispatcher() : controlDispatcher;
    }

    /** Sets the {@link PlaybackPreparer}. */
    public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
    }

    /**
     * The listener moves from the old player to the new one, so only the current player refreshes
     * these buttons.
     */
    public void setPlayer(LingoPlayer player) {
        if (this.player == player) {
            return;
        }

        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;

        if (player != null) {
            player.addListener(componentListener);
        }
        updateButtons();
    }

    /**
     * Does not refresh the buttons; they update on the next state change or setPlayer call.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    private final class ComponentListener implements Player.EventListener, View.OnClickListener {

        private void preparePlayback() {
            if (playbackPreparer != null) {
                playbackPreparer.preparePlayback();
            }
        }

        ///////////////////////////////// View.OnClickListener ///////////////////////////////////////
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (player != null) {
                // While another uri is loaded, any of the three buttons prepares and plays this
                // one.
                if (uri != null && !uri.equals(player.uri)) {
                    preparePlayback();
                    controlDispatcher.dispatchSkip(player, true);
                } else if (v == playButton) {
                    // Idle needs preparing first. Ended seeks to the default position of the
                    // current window so play restarts it.
                    if (player.getPlaybackState() == Player.STATE_IDLE) {
                        preparePlayback();
                    } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekToWindow(player.getCurrentWindowIndex(), C.TIME_UNSET);
                    }
                    controlDispatcher.dispatchSkip(player, true);
                } else if (v == pauseButton) {
                    controlDispatcher.dispatchSkip(player, false);
                } else if (v == fastForwardButton) {
                    // With the default dispatcher this calls stopWithReset(true).
                    controlDispatcher.dispatchSetPlayWhenReady(player, true);
                }
            }
            // Tracked on every click, even when no player is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        //////////////////////////////// Player.EventListener ////////////////////////////////////////
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateButtons();
        }
    }

    public interface ControlDispatcher {

        /**
         * Dispatches a play or pause operation.
         *
         * @param player The player to which the operation should be dispatched.
         * @param play Whether to start playback rather than pause it.
         * @return True if the operation was dispatched.
         */
        boolean dispatchSkip(LingoPlayer player, boolean play);

        /**
         * Dispatches the player's {@code stopWithReset} operation.
         *
         * @param player The player to which the operation should be dispatched.
         * @param playWhenReady The flag passed on to {@code stopWithReset}.
         * @return True if the operation was dispatched.
         */
        boolean dispatchSetPlayWhenReady(LingoPlayer player, boolean playWhenReady);

    }

    /**
     * Always returns true and passes each call straight to the player.
     */
    public static class DefaultControlDispatcher implements ControlDispatcher {

        @Override
        public boolean dispatchSkip(LingoPlayer player, boolean play) {
            if (play) {
                player.play();
            } else {
                player.pause();
            }
            return true;
        }

        @Override
        public boolean dispatchSetPlayWhenReady(LingoPlayer player, boolean playWhenReady) {
            player.stopWithReset(playWhenReady);
            return true;
        }

    }


}

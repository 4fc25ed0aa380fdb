package com.liulishuo.lingoplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;
import com.liulishuo.lingoplayer.LingoVideoPlayer;

/**
 * The video surface, subtitles and controller of a LingoVideoPlayer: ExoPlayer's PlayerView showing
 * the player that the LingoVideoPlayer wraps.
 */
public class LingoVideoView extends PlayerView {

    public LingoVideoView(Context context) {
        this(context, null);
    }

    public LingoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LingoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(LingoVideoPlayer player) {
        setPlayer(player == null ? null : player.getPlayer());
    }
}

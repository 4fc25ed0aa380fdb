package com.liulishuo.lingoplayer;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * A LingoPlayer that stops itself when playback fails, so a broken source does not keep the player
 * (and its audio focus) busy.
 */
public class StopOnErrorPlayer extends LingoPlayer {

    public StopOnErrorPlayer(Context context) {
        super(context);
        addListener(new PlayerEventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                stop();
            }
        });
    }
}

package com.liulishuo.lingoplayer;

/**
 * The control buttons that AudioPlayerView looks up in its player layout.
 */
final class ControlViewIds {

    static final int play = com.liulishuo.lingochamp.R.id.exo_play;

    static final int pause = com.liulishuo.lingochamp.R.id.exo_pause;

    static final int fastForward = com.liulishuo.lingochamp.R.id.exo_ffwd;

    private ControlViewIds() {
    }
}

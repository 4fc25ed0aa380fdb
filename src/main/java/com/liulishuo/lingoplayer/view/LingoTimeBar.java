package com.liulishuo.lingoplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * The player's time bar: ExoPlayer's DefaultTimeBar, reporting drags to a ScrubListener.
 */
public class LingoTimeBar extends DefaultTimeBar implements ScrubBar {

    public LingoTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final ScrubListener listener) {
        addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                listener.onScrubStart(LingoTimeBar.this, position);
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                listener.onScrubMove(LingoTimeBar.this, position);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                listener.onScrubStop(LingoTimeBar.this, position, canceled);
            }
        });
    }
}

package com.liulishuo.lingoplayer.view;

/**
 * A bar the user drags to a playback position.
 */
public interface ScrubBar {

    /**
     * Told when a drag starts, moves and stops (canceled when it did not end on the bar).
     */
    interface ScrubListener {
        void onScrubStart(ScrubBar scrubBar, long position);

        void onScrubMove(ScrubBar scrubBar, long position);

        void onScrubStop(ScrubBar scrubBar, long position, boolean canceled);
    }
}

/*
 * Extends MagicProgressBar to report the current percent to a listener every time the bar draws.
 * Observers can follow progress as it animates without polling.
 */
package com.liulishuo.lingochamp.lt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.liulishuo.magicprogresswidget.MagicProgressBar;

public class CCDownloadProgressBar extends MagicProgressBar {
    public interface ProgressListener {
        void onProgress(float progress);
    }

    public CCDownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCDownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Optional listener. While it is null, drawing happens with no reports.
     */
    private ProgressListener callback;

    @Override
    protected void onDraw(Canvas canvas) {
        // Reporting is skipped in the layout editor preview and when no listener is set. The
        // report goes out before the superclass paints the frame.
        if (!isInEditMode() && callback != null) {
            callback.onProgress(getPercent());
        }
        super.onDraw(canvas);
    }

    public void setCallback(ProgressListener callback) {
        this.callback = callback;
    }
}

/*
 * Draws a filled bar from the left edge, whose width is proportional to currentProgress out of
 * maxProgress, beneath the RelativeLayout's own children. The pixels-per-unit scale is cached and
 * only recomputed on the next draw after setMaxProgress or a measure marks it dirty. Both setters
 * use postInvalidate, so the redraw is queued rather than done at once.
 */
package com.liulishuo.lingochamp.exercise.base.entity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ProgressLayout extends RelativeLayout {
    /**
     * Static, so every instance shares these paints, and each constructor call replaces them for
     * all instances.
     */
    private static Paint progressPaint;
    private static Paint trackPaint;
    private int viewHeight;
    private int viewWidth;
    private long maxProgress;
    private float progressScale;
    private long currentProgress = 0;
    /**
     * Set after the first draw, so the track rectangle is drawn only in that first pass.
     */
    boolean backgroundDrawn = false;
    /**
     * Not set by onMeasure while maxProgress is still 0, which keeps the scale from being computed
     * before a maximum is known.
     */
    boolean scaleDirty = false;

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private float progressWidth(long progress) {
        return progress * progressScale;
    }

    private void initPaints() {
        // Needed because a ViewGroup skips onDraw by default; without it, no bar would appear.
        setWillNotDraw(false);
        trackPaint = new Paint();
        trackPaint.setColor(0);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(0x11FFFFFF);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);

        final Handler handler = new Handler();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (!backgroundDrawn) {
            canvas.drawRect(0, 0, viewWidth, viewHeight, trackPaint);
            backgroundDrawn = true;
        }
        if (scaleDirty) {
            // Recomputed after setMaxProgress or a new measure. Width 300 with max 60 gives 5px per unit, so
            // progress 12 fills 60px.
            progressScale = viewWidth / (float) maxProgress;
            scaleDirty = false;
        }
        canvas.drawRect(0, 0, progressWidth(currentProgress), viewHeight, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (maxProgress != 0) scaleDirty = true;
    }

    public void setCurrentProgress(long progress) {
        currentProgress = progress;
        postInvalidate();
    }

    public void setMaxProgress(long max) {
        maxProgress = max;
        scaleDirty = true;
        postInvalidate();
    }
}

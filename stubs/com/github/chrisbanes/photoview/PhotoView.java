/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview 2.x, a zoomable ImageView that no registry here serves):
 * a plain ImageView that reports a tap on it, with its position, to the OnViewTapListener. No zooming.
 */
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        return super.onTouchEvent(event);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        setOnClickListener(listener == null ? null : view -> listener.onViewTap(view, lastX, lastY));
    }
}

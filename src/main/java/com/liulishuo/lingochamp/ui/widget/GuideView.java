/*
 * FrameLayout that, after drawing its children, paints another view's rendering at a set offset so
 * that view appears above an overlay. While a highlight view is set, a global layout listener on
 * that view's tree invalidates this frame, so the copy is redrawn after the original lays out
 * again. Its own layout passes are reported through OnLayoutListener.
 */
package com.liulishuo.lingochamp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class GuideView extends FrameLayout {

    private View highLightView;
    private int highLightX;
    private int highLightY;

    /**
     * Redraws the overlay whenever the highlighted view's tree lays out, keeping the painted copy
     * current.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            invalidate();
        }
    };

    private OnLayoutListener onLayoutListener;

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Drawn after the children so the highlight sits on top; the translate moves the view's
        // drawing origin to (highLightX, highLightY), and save/restore undoes it.
        if (highLightView != null) {
            canvas.save();
            canvas.translate(highLightX, highLightY);
            highLightView.draw(canvas);
            canvas.restore();
        }
    }

    public View getHighLightView() {
        return highLightView;
    }

    /**
     * Must not be null, as the listener is added at once; call clearHighLight before replacing a
     * view, since only the current view's listener is removed.
     */
    public void setHighLightView(View highLightView) {
        this.highLightView = highLightView;
        this.highLightView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public int getHighLightX() {
        return highLightX;
    }

    public void setHighLightX(int highLightX) {
        this.highLightX = highLightX;
    }

    public int getHighLightY() {
        return highLightY;
    }

    public void setHighLightY(int highLightY) {
        this.highLightY = highLightY;
    }

    public void clearHighLight() {
        if (highLightView != null) {
            highLightView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            highLightView = null;
        }
    }

    public void setOnLayoutListener(OnLayoutListener onLayoutListener) {
        this.onLayoutListener = onLayoutListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Notifies after the superclass has positioned the children, so the callback sees their
        // final sizes.
        super.onLayout(changed, left, top, right, bottom);

        if (onLayoutListener != null) {
            onLayoutListener.onLayout();
        }
    }

    public interface OnLayoutListener {
        void onLayout();
    }
}

// Stand-in for the star rating-bar library (com.willy.ratingbar), which no registry here serves:
// called members only. Five stars drawn as squares; a tap sets the rating to the tapped star (1-5),
// unless the bar is an indicator, and tells the listener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private final Paint paint = new Paint();
    private float rating;
    private boolean indicator;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        invalidate();
        if (listener != null) listener.onRatingChange(this, this.rating, fromUser);
    }

    public void setIsIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * NUM_STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || !isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            setRating((int) (event.getX() * NUM_STARS / getWidth()) + 1, true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) NUM_STARS;
        for (int i = 0; i < NUM_STARS; i++) {
            paint.setColor(i < rating ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawRect(i * w + w / 8, getHeight() / 8f, (i + 1) * w - w / 8, getHeight() * 7 / 8f, paint);
        }
    }
}

/*
 * Draws one circle centred in the view, and an ObjectAnimator swings its radius back and forth
 * between a start and an end radius. The radii, colour and fill or stroke style come from layout
 * attributes at construction. showOn moves the view over another view's centre and starts the
 * animation, and stop cancels it and clears the circle. The animator writes the radius through
 * setRadius, which stores it and invalidates, and onDraw reads it with the centre cached by
 * onSizeChanged.
 */
package com.liulishuo.lingochamp.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.center.StyleableRes;

public class RecordRippleView extends View {

    private int centerX;
    private int centerY;

    private Paint paint;

    /**
     * Animated radius; the animator's "radius" property reaches setRadius and getRadius by name,
     * so renaming them stops the animation.
     */
    private int radius;

    private int startRadius;
    private int endRadius;

    private int color = 0x22FFFFFF;

    // 1: fill, otherwise stroke
    private int style = 1;

    private int strokeWidth = 1;

    private ObjectAnimator animator;

    public RecordRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        // With no attributes both radii stay 0, so nothing is visible until the setters give them
        // values.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.RecordRippleView);

        startRadius = typedArray.getDimensionPixelSize(StyleableRes.RecordRippleView_startRadius, 0);
        endRadius = typedArray.getDimensionPixelSize(StyleableRes.RecordRippleView_endRadius, 0);

        color = typedArray.getColor(StyleableRes.RecordRippleView_color, 0x22FFFFFF);
        style = typedArray.getInt(StyleableRes.RecordRippleView_style, style);

        strokeWidth = typedArray.getDimensionPixelSize(StyleableRes.RecordRippleView_strokeWidth, strokeWidth);

        typedArray.recycle();

        // Reapplied because the colour and style just read replace the defaults set before the
        // null check.
        paint.setColor(color);
        if (style == 1) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    private void startAnimation(int interval) {
        if (animator != null) {
            animator.cancel();
        }

        // Each half-cycle lasts interval ms; REVERSE with a near-unbounded repeat count grows the
        // circle to endRadius and back until cancelled.
        animator = ObjectAnimator.ofInt(this, "radius", startRadius, endRadius).setDuration(interval);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(Integer.MAX_VALUE - 1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public RecordRippleView setEndRadius(int endRadius) {
        this.endRadius = endRadius;
        return this;
    }

    public RecordRippleView setStartRadius(int startRadius) {
        this.startRadius = startRadius;
        return this;
    }

    public void showOn(View v) {
        showOn(v, 350);
    }

    public void showOn(View v, int interval) {
        // Centres this view on v using both views' parent coordinates: v at x 100 and width 80,
        // with this view 60 wide, gives x 110.
        if (v != null) {
            setX(v.getX() + v.getWidth() / 2 - getWidth() / 2);
            setY(v.getY() + v.getHeight() / 2 - getHeight() / 2);
        }

        startAnimation(interval);
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting to 0 repaints an empty circle instead of the last animated radius.
        setRadius(0);
    }

    public int getRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the end diameter and grows only to a larger exact size: endRadius 40 with an
        // exact width of 100 gives 100, and with 60 gives 80.
        int width = endRadius * 2;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.EXACTLY == widthMode) {
            width = Math.max(width, widthSize);
        }

        int height = endRadius * 2;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.EXACTLY == heightMode) {
            height = Math.max(height, heightSize);
        }

        width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}

/*
 * Animates concentric circles whose radii are driven by Rebound springs. Each Handler message
 * spawns one spring: what 1 grows from minRadius to maxRadius, and any other value shrinks back.
 * Each spring update stores its radius in a map keyed by spring id and invalidates, and onDraw
 * draws every stored radius around the view centre. In one-shot mode a new ripple is posted every
 * interval ms; in continuous mode each ripple that comes to rest spawns the next one in the
 * opposite direction, capped by activeCount against maxConcurrent. start positions the view and
 * begins, and stop destroys all springs and hides the view.
 */
package com.liulishuo.lingochamp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import app.center.Colors;
import app.center.StyleableRes;
import app.density.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RippleView extends View {

    private Paint paint;

    private float strokeWidth;
    private int color;

    // 1: fill, otherwise stroke
    private int style = 0;

    private float minRadius = 90;
    private float maxRadius = 165;

    private int delay;
    private int duration;

    private boolean continuous;

    /**
     * Live radius of each spring by id; entries appear on activation and go when the spring rests
     * or stop clears them.
     */
    private HashMap<String, Float> radii = new HashMap<>();

    private boolean running = false;
    /**
     * Delay in ms between one-shot ripples; it is -1 without attributes and forced to 0 in
     * continuous mode, so the handler never reposts in that mode.
     */
    private int interval = -1;
    /**
     * Alpha of the configured colour, used as full opacity at minRadius when fading.
     */
    private int maxAlpha = 0;
    private int maxConcurrent = 1;
    /**
     * Ripples counted as running or queued in continuous mode; start sets it to 1 before the first
     * message.
     */
    private int activeCount = 0;

    private SpringSystem manager = SpringSystem.create();

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        if (attrs == null) {
            initPaint();
            return;
        }

        int ripple_color = getResources().getColor(Colors.defaultRipple);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.RippleView);
        color = typedArray.getColor(StyleableRes.RippleView_color, ripple_color);
        strokeWidth = typedArray.getDimension(StyleableRes.RippleView_strokeWidth, 0);
        minRadius = typedArray.getDimension(StyleableRes.RippleView_minRadius, 0);
        maxRadius = typedArray.getDimension(StyleableRes.RippleView_maxRadius, 0);

        style = typedArray.getInt(StyleableRes.RippleView_style, 0);
        continuous = typedArray.getBoolean(StyleableRes.RippleView_continuous, false);

        duration = typedArray.getInt(StyleableRes.RippleView_duration, 0);
        delay = typedArray.getInt(StyleableRes.RippleView_delay, 0);
        interval = typedArray.getInt(StyleableRes.RippleView_interval, 0);

        typedArray.recycle();

        if (continuous) {
            interval = 0;
        }

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        if (style == 1) {
            // Fill style zeroes the stroke width, which also removes the stroke margin from the
            // measured size and the drawn radius.
            strokeWidth = 0f;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        maxAlpha = paint.getAlpha();
    }

    private void spawn(final int what) {
        Spring animator = manager.createSpring();
        // Rebound's SpringConfig takes tension then friction, so duration and delay set those two
        // spring constants.
        animator.setSpringConfig(new SpringConfig(duration, delay));
        animator.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring animator) {
                float radius = (float) animator.getCurrentValue();
                radii.put(animator.getId(), radius);
                invalidate();
            }

            @Override
            public void onSpringActivate(Spring animator) {
                radii.put(animator.getId(), 0f);
            }

            @Override
            public void onSpringAtRest(Spring animator) {
                radii.remove(animator.getId());
                if (continuous) {
                    activeCount--;
                }
                animator.destroy();
                if (!running) {
                    return;
                }

                if (continuous) {
                    // A spring that ended at maxRadius spawns a shrinking one (what 2), otherwise
                    // a growing one, so continuous ripples alternate; the count check keeps at
                    // most maxConcurrent in flight.
                    int what = animator.getEndValue() == maxRadius ? 2 : 1;
                    if (activeCount < maxConcurrent) {
                        activeCount++;
                        handler.sendEmptyMessage(what);
                    }
                }
            }
        });

        if (what == 1) {
            animator.setCurrentValue(minRadius);
            animator.setEndValue(maxRadius);
        } else {
            animator.setCurrentValue(maxRadius);
            animator.setEndValue(minRadius);
        }
    }

    public void start(View anchorView) {
        // Resetting first drops pending messages and live springs, so a repeated start does not
        // stack ripples.
        stop();
        setVisibility(View.VISIBLE);
        if (anchorView != null) {
            // The view measures 2 × (maxRadius + strokeWidth), so offsetting by that half-size
            // centres it on the anchor: maxRadius 165, stroke 3 and anchor centre x 400 give x
            // 232.
            int maxRadiusWithStroke = (int) (maxRadius + strokeWidth);
            float anchorX = anchorView.getX();
            float anchorY = anchorView.getY();
            float centerX = anchorX + anchorView.getWidth() / 2;
            float centerY = anchorY + anchorView.getHeight() / 2;
            setX(centerX - maxRadiusWithStroke);
            setY(centerY - maxRadiusWithStroke);
        }
        running = true;
        activeCount++;
        handler.sendEmptyMessage(1);
    }

    public void stop() {
        running = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        for (Spring spring : new ArrayList<>(manager.getAllSprings())) {
            spring.destroy();
        }
        radii.clear();
        activeCount = 0;
        setVisibility(View.INVISIBLE);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops pending messages and springs but leaves running and the radius map
        // untouched.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        for (Spring spring : new ArrayList<>(manager.getAllSprings())) {
            spring.destroy();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        int px = getMeasuredWidth() / 2;
        int py = getMeasuredHeight() / 2;
        for (Float radius : radii.values()) {
            if (!continuous) {
                // 非连续模式下，根据radius大小动态调整alpha值
                float percent = (radius - minRadius) / (maxRadius - minRadius);
                paint.setAlpha(maxAlpha - (int) (percent * maxAlpha));
            }
            // Subtracting the stroke width keeps a stroked circle at maxRadius inside the measured
            // bounds.
            canvas.drawCircle(px, py, radius - strokeWidth, paint);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (maxRadius + strokeWidth) * 2;
        int h = (int) (maxRadius + strokeWidth) * 2;
        int width = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        setMeasuredDimension(width, height);
    }

    final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!running) {
                return true;
            }
            // One-shot mode spawns the same direction again every interval until stop removes the
            // messages; with interval 0 or -1 only one ripple runs.
            if (!continuous) {
                spawn(msg.what);

                if (interval > 0) {
                    handler.sendEmptyMessageDelayed(msg.what, interval);
                }

                return true;
            }

            // A surplus message beyond maxConcurrent is dropped and its count released.
            if (activeCount > maxConcurrent) {
                activeCount--;
                return true;
            }

            spawn(msg.what);

            if (activeCount < maxConcurrent && interval > 0) {
                activeCount++;
                handler.sendEmptyMessageDelayed(msg.what, interval);
            }

            return true;
        }
    });
}

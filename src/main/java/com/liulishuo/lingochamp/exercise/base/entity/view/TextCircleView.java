/*
 * Paints a filled circle that fits the smaller side of the view, with bold text centred both ways
 * inside it. The text size and initial text can come from XML attributes, and setBackColor or
 * setText change the circle colour or the text and trigger a redraw.
 */
package com.liulishuo.lingochamp.exercise.base.entity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import res.StyleableIds;

import app.density.DensityUtils;
/**
 * Filled circle with its text drawn in the center.
 */

public class TextCircleView extends View implements TextDisplayable {
    private int circleColor = 0x20FFFFFF;

    private TextPaint textPaint;
    private Paint circlePaint;

    private int textColor = 0xffffffff;
    /**
     * Field initializers run after the View constructor, so getContext() is already available
     * here; this default applies when the XML gives no text size.
     */
    private int textSize = DensityUtils.spToPx(getContext(), 12);
    private int radius;
    private int centerX;
    private int centerY;
    private String text = "";

    public TextCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * The paints are built even when attrs is null, so onDraw always has them; a missing text
     * attribute keeps the empty default.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.textCircleView);
            textSize = ta.getDimensionPixelSize(StyleableIds.textCircleViewTextSize, textSize);
            String attrText = ta.getString(StyleableIds.textCircleViewText);
            if (attrText != null) text = attrText;
            ta.recycle();
        }
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        textPaint.setTypeface(typeface);
    }

    public int getBackColor() {
        return circleColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The colour is reapplied on every draw so that a value from setBackColor takes effect.
        circlePaint.setColor(circleColor);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        float textWidth = textPaint.measureText(text);
        float textX = centerX - textWidth / 2;
        // ascent is negative and descent is positive, so their mean shifts the baseline to centre
        // the glyphs. With an ascent of -11 and a descent of 3, the baseline sits 4px below
        // centerY.
        float textY = centerY - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(text, textX, textY, textPaint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 100x60 view, this gives a radius of 30 centred at (50, 30).
        radius = Math.min(w, h) / 2;
        centerX = w / 2;
        centerY = h / 2;
    }

    public void setBackColor(int color) {
        this.circleColor = color;
        invalidate();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

}

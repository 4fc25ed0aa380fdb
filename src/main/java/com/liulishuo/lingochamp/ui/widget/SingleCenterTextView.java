/*
 * Text view that re-aligns itself after each layout. While the text takes one line or none it is
 * centred both ways, and once it wraps it is aligned to the start edge and centred vertically. The
 * centerSingleLine attribute is true by default, and setting it false turns this off.
 */
package com.liulishuo.lingochamp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.center.StyleableRes;

public class SingleCenterTextView extends AppCompatTextView {

    private boolean centerSingleLine = true;

    public SingleCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SingleCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes.SingleCenterTextView);

        centerSingleLine = attributes.getBoolean(StyleableRes.SingleCenterTextView_centerSingleLine, true);

        attributes.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The line count is read only after super.onLayout, when the text layout reflects the new
        // width; empty text counts as a single line.
        super.onLayout(changed, left, top, right, bottom);
        if (centerSingleLine) {
            int gravite = getGravity();
            if (getLineCount() <= 1) {
                if (gravite != Gravity.CENTER) {
                    setGravity(Gravity.CENTER);
                }
            } else if (gravite != Gravity.START) {
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }
    }
}

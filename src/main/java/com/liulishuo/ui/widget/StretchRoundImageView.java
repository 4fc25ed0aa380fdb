/*
 * Image view whose measured height follows its width times a ratio, read from layout attributes
 * (default 1) or changed later through setRatio, which requests a new layout.
 */
package com.liulishuo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.res.AttrIds;

public class StretchRoundImageView extends RoundImageView {
    private float ratio;

    public StretchRoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Default of 1 gives a square view when no attributes are supplied or the ratio attribute
        // is absent.
        ratio = 1;

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.stretchRoundImageView);
            ratio = array.getFloat(AttrIds.stretchRoundImageViewRatio, 1);
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; for example width 200 with ratio 1.5 gives height 300, and
        // the int cast truncates fractions.
        int height = (int) (width * ratio);
        setMeasuredDimension(width, height);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Needed so onMeasure runs again with the new ratio.
        requestLayout();
    }
}

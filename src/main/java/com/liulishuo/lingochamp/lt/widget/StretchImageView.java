/*
 * ImageView whose measured height follows its measured width. A positive ratio makes the height
 * ratio times the width. A ratio of -1 with a drawable uses the drawable's own height-to-width
 * proportion. Any other case falls back to normal ImageView measuring.
 */
package com.liulishuo.lingochamp.lt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.StyleableIds;

public class StretchImageView extends AppCompatImageView {

    private float ratio = 0; //高宽比，-1 表示按图片原始比例
    public StretchImageView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.StretchImageView);
            ratio = ta.getFloat(StyleableIds.StretchImageView_ratio, 0f);
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec size whatever its mode, and both stretch branches
        // ignore the height spec. Example: ratio 0.5 at a width of 400 px gives a height of 200.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = 0;

        if (ratio > 0) {
            heightSize = (int) (ratio * widthSize);
        } else if (ratio == -1 && getDrawable() !=null) {
            int dw = getDrawable().getIntrinsicWidth();
            int dh = getDrawable().getIntrinsicHeight();
            // Example: a 200x100 drawable at a width of 400 gives 100 * 400 / 200 = 200. Integer
            // division truncates any remainder.
            heightSize= (dh * widthSize) / dw;
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return ;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Does not request a new layout, so the new ratio applies at the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}

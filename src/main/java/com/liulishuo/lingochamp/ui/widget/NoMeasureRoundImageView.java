/*
 * RoundImageView variant that skips its parent's measuring and takes exactly the sizes the parent
 * layout offers.
 */
package com.liulishuo.lingochamp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.liulishuo.ui.widget.RoundImageView;

public class NoMeasureRoundImageView extends RoundImageView {

    public NoMeasureRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Uses the spec sizes whatever the mode, so under an AT_MOST spec it fills all the space
        // offered instead of fitting its image.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        );

    }

}

package com.liulishuo.lingochamp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A TextView whose text shrinks (down to 12sp, from the size it is given) until it fits its
 * bounds, so long option texts stay whole inside a capped height.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private static final int MIN_TEXT_SIZE_SP = 12;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int maxSp = Math.max(MIN_TEXT_SIZE_SP + 1,
                (int) (getTextSize() / getResources().getDisplayMetrics().scaledDensity));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, MIN_TEXT_SIZE_SP, maxSp, 1, TypedValue.COMPLEX_UNIT_SP);
    }
}

/*
 * Inflates a coin badge layout into this frame and exposes one setter that writes a "+N" coin
 * count into its text view, formatted with a fixed locale.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

import res.LayoutIds;
import res.ViewIds;

public class GotCoinsSupportView extends FrameLayout {
    private TextView coinCountText;

    public GotCoinsSupportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GotCoinsSupportView(Context context,
                      AttributeSet attrs,
                      int defStyleAttr) {
        // Inflating with this view as the root attaches the layout's children directly to the
        // frame, so they can be looked up right after.
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context)
                .inflate(LayoutIds.gotCoinsSupportLayout, this);

        findViewById(ViewIds.coinIcon);
        coinCountText = (TextView) findViewById(ViewIds.coinCountText);

        // Lets the inflated children draw outside their own bounds instead of being clipped.
        setClipChildren(false);
    }

    public void setCoinCount(int count) {

        // Uses a fixed locale so the digits do not depend on the device setting; for example, 3
        // becomes "+3".
        String coinText = String.format(Locale.CHINA, "+%d", count);
        coinCountText.setText(coinText);
    }
}

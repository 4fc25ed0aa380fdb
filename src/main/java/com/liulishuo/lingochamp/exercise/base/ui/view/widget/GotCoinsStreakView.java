/*
 * Inflates a badge layout into this frame and writes two values into its text views: a streak
 * number and a coin count shown with a leading plus sign.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import res.LayoutIds;
import res.ViewIds;

public class GotCoinsStreakView extends FrameLayout {
    private TextView streakText;
    private TextView coinCountText;

    public GotCoinsStreakView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GotCoinsStreakView(Context context,
                      AttributeSet attrs,
                      int defStyleAttr) {
        // The inflate call uses this view as the root, so the layout's children attach directly to
        // this frame; the lookups below only find them after that.
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context)
                .inflate(LayoutIds.gotCoinsStreakLayout, this);

        final ImageView coinImage = (ImageView) findViewById(ViewIds.coinImage);
        findViewById(ViewIds.streakIcon);
        streakText = (TextView) findViewById(ViewIds.streakText);
        findViewById(ViewIds.coinIcon);
        coinCountText = (TextView) findViewById(ViewIds.coinCountText);
    }

    /**
     * Formats with the default locale and a leading plus sign, so a count of 5 shows as "+5" and
     * -2 shows as "+-2".
     */
    public void setCoinCount(int count) {
        String coinText = String.format("+%d", count);
        coinCountText.setText(coinText);
    }

    /**
     * Shows the plain decimal number, so a streak of 12 becomes "12".
     */
    public void setStreak(int streakCount) {
        String streakString = Integer.toString(streakCount);
        streakText.setText(streakString);
    }
}

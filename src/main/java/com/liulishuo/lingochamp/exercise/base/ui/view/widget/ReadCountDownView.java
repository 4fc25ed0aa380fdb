/*
 * Runs a three-step countdown by fading the layout's first three children to transparent with
 * spring animations. The children are faded in the order index 2, 1, 0, one per countdown step,
 * and each fade starts one step later than the one before. The caller's action is attached only to
 * the last fade.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.rebound.SpringSystem;

import animation.AlphaAnimator;

/**
 * Countdown view for reading.
 *
 * Fades out its first three children one after another, starting with the last one.
 */

public class ReadCountDownView extends LinearLayout {

    public ReadCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The duration of each count down digit
     */
    private int countDownDuration = 800;

    /**
     * Expects at least three children. With the default step of 800 ms, child 2 fades at once,
     * child 1 after 800 ms and child 0 after 1600 ms.
     */
    public void animateChildren(SpringSystem springSystem, final Runnable action) {
        for (int i = 2; i >= 0; i--) {
            View view = getChildAt(i);
            // Only child 0's animator gets the rest action, because it is the last to start, so
            // the action runs after the whole countdown.
            if (i == 0) {
                AlphaAnimator.create(springSystem)
                        .setViews(view)
                        .setSpringConfig(500, 40, 0.0)
                        .setRestAction(action)
                        .setDelay((2 - i) * countDownDuration)
                        .setCurrentValue(1.0F)
                        .animateTo(0.0);
            } else {
                AlphaAnimator.create(springSystem)
                        .setViews(view)
                        .setSpringConfig(500, 40, 0.0)
                        .setDelay((2 - i) * countDownDuration)
                        .setCurrentValue(1.0F)
                        .animateTo(0.0);
            }
        }
    }

    public void setCountDownDuration(int duration) {
        // Splits the total across the three steps, so a total of 2400 gives each step 800; integer
        // division drops any remainder, so 1000 gives 333.
        countDownDuration = duration / 3;
    }

}

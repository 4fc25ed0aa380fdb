/*
 * Builds pressed-state backgrounds from two colors. On API 21 and later it returns a
 * RippleDrawable whose ripple uses the pressed color and whose content is a solid normal color.
 * Older platforms get a StateListDrawable that swaps solid colors on press. The static bridge
 * fills in the default pressed color and then delegates to createBackground.
 */
package com.liulishuo.ui.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;

import androidx.annotation.ColorInt;

public final class RippleDrawableFactory {
    public static final RippleDrawableFactory instance = new RippleDrawableFactory();

    private RippleDrawableFactory(){
    }

    private ColorDrawable solidColorDrawable(@ColorInt int color) {
        return new ColorDrawable(color);
    }

    private ColorStateList pressedColorStateList(
            @ColorInt int normalColor,
            @ColorInt int pressedColor
    ) {
        // Order matters: the pressed state is listed first and the empty state set matches any
        // state, so it acts as the fallback to the normal color.
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]},
                new int[]{pressedColor, normalColor}
        );
    }

    // Default-argument bridge: bit 2 of the mask selects the default pressed color.
    public static Drawable createBackground$default(RippleDrawableFactory rippleDrawableFactory, int normalColor, int pressedColor, int mask, Object marker) {
        // Bit 2 flags the second value argument, pressedColor; any other mask bits leave the
        // caller's colors untouched.
        if ((mask & 2) != 0) {
            pressedColor = -13421773;
        }
        return rippleDrawableFactory.createBackground(normalColor, pressedColor);
    }

    public final Drawable createBackground(
            @ColorInt int normalColor,
            @ColorInt int pressedColor

    ) {
        Drawable rippleDrawable;
        if (Build.VERSION.SDK_INT >= 21) {
            RippleDrawableFactory rippleDrawableFactory = instance;
            // The null mask argument means no separate mask drawable is given; the ripple is drawn
            // over the solid normal-color content.
            rippleDrawable = new RippleDrawable(rippleDrawableFactory.pressedColorStateList(normalColor, pressedColor), instance.solidColorDrawable(normalColor), null);
        } else {
            StateListDrawable stateListDrawable2 = new StateListDrawable();
            // Fully opaque pressed colors are made translucent before use.
            if ((pressedColor & -16777216) == -16777216) {
                pressedColor = DrawUtils.INSTANCE.withAlpha(pressedColor, 16);
            }
            RippleDrawableFactory rippleDrawableFactory2 = instance;
            stateListDrawable2.addState(new int[]{android.R.attr.state_pressed}, rippleDrawableFactory2.solidColorDrawable(pressedColor));
            new ShapeDrawable();
            // Added after the pressed entry because StateListDrawable uses the first matching
            // state, so this wildcard only applies when the view is not pressed.
            stateListDrawable2.addState(StateSet.WILD_CARD, rippleDrawableFactory2.solidColorDrawable(normalColor));
            rippleDrawable = stateListDrawable2;

        }
        return rippleDrawable;
    }

}

/*
 * Loads an animation resource for a view and, when the animation requests a non-normal Z ordering,
 * attaches a TranslationZListener so the view's translation Z is set when it starts.
 */
package com.liulishuo.ui.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;

public final class AnimationHelper {
    public static final AnimationHelper instance = new AnimationHelper();

    private AnimationHelper() {
    }

    @Nullable
    public final Animation loadAnimation(boolean elevated, @AnimRes int animationId, @Nullable View view) {
        // A zero resource id or missing view yields null, so callers must handle a null animation.
        if (animationId != 0 && view != null) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), animationId);
            if (animation.getZAdjustment() != Animation.ZORDER_NORMAL) {
                animation.setAnimationListener(new TranslationZListener(view, elevated));

            }

            return animation;
        } else {
            return null;
        }

    }
}

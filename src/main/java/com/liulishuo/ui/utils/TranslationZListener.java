/*
 * Animation listener that sets a view's translation Z to 1 or 0 when the animation starts; the end
 * and repeat callbacks do nothing, so the value set at start remains after the animation.
 */
package com.liulishuo.ui.utils;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public final class TranslationZListener implements Animation.AnimationListener {

    final View view;
    final boolean elevated;


    TranslationZListener(View view, boolean elevated) {
        this.view = view;
        this.elevated = elevated;
    }


    @Override
    public void onAnimationStart(@Nullable Animation animation) {
        ViewCompat.setTranslationZ(this.view, this.elevated ? 1.0f : 0.0f);
    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {

    }

    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {
    }
}

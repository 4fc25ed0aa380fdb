/*
 * Stand-in for Lottie's animation view (a renderer, not served here): a plain image view; playing
 * and cancelling its animation draw nothing.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
    }

    public void cancelAnimation() {
    }
}

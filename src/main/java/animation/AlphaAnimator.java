/*
 * Animates view opacity by writing each spring value straight to the view's alpha, so spring
 * values 0 to 1 map directly to transparent through opaque.
 */
package animation;

import android.view.View;

import com.facebook.rebound.SpringSystem;

public class AlphaAnimator extends SpringAnimator {

    public static AlphaAnimator create(SpringSystem system) {
        AlphaAnimator alphaAnimator = new AlphaAnimator();
        alphaAnimator.spring = system.createSpring();
        return alphaAnimator;
    }

    @Override
    public void updateView(int viewIndex, View currentView, float value) {
        currentView.setAlpha(value);
    }

}

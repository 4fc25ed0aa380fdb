/*
 * Applies rotation and vertical translation to views in proportion to the spring value, so at 1
 * the view reaches the configured amounts and at 0 it is untransformed. The setters store the
 * targets, and updateView multiplies each target by the spring value.
 */
package animation;

import android.view.View;

import com.facebook.rebound.SpringSystem;

public class TransformAnimator extends SpringAnimator {

    private float rotation;
    private float translationX;
    private float translationY;

    public static TransformAnimator create(SpringSystem system) {
        TransformAnimator transformAnimator = new TransformAnimator();
        transformAnimator.spring = system.createSpring();
        return transformAnimator;
    }

    @Override
    public void updateView(int viewIndex, View currentView, float value) {
        // Values scale linearly: a rotation of 90 at spring value 0.5 gives 45 degrees, and
        // overshoot past 1 rotates beyond 90.
        currentView.setTranslationX(translationX * value);
        currentView.setTranslationY(translationY * value);
        currentView.setRotation(rotation * value);
    }

    public TransformAnimator setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public TransformAnimator setTranslationY(float deltaY) {
        this.translationY = deltaY;
        return this;
    }

}

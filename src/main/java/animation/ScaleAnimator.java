/*
 * Scales views by using the spring value directly as the scale factor, on both axes by default.
 * The centerPivot flag recentres the pivot on each frame, and the axis flags limit scaling to a
 * single axis.
 */
package animation;

import android.view.View;

import com.facebook.rebound.SpringSystem;

/**
 * Scale a view up/down
 */

public class ScaleAnimator extends SpringAnimator {

    /**
     * When both axis flags are true, scaleXOnly wins because updateView checks it first.
     */
    private boolean scaleXOnly = false;
    private boolean scaleYOnly = false;
    private boolean centerPivot = false;

    public static ScaleAnimator create(SpringSystem system) {
        ScaleAnimator scaleAnimator = new ScaleAnimator();
        scaleAnimator.spring = system.createSpring();
        // start immediately by default
        scaleAnimator.delay = 0;
        return scaleAnimator;
    }

    @Override
    public void updateView(int viewIndex, View currentView, float value) {
        if (centerPivot) {
            // Integer division halves the size, so an odd width of 101 gives a pivot of 50.
            currentView.setPivotX(currentView.getWidth() / 2);
            currentView.setPivotY(currentView.getHeight() / 2);
        }
        if (scaleXOnly) {
            currentView.setScaleX(value); // scale 1:1
            return;
        }
        if (scaleYOnly) {
            currentView.setScaleY(value); // scale 1:1
            return;
        }
        // default behavior
        currentView.setScaleX(value); // scale 1:1
        currentView.setScaleY(value);
    }

}

/*
 * Moves one view along a straight line between a start and an end point as the spring goes from 0
 * to 1. Start and end come from setStart and setEnd, from the view's position at setViews time
 * when they are unset, or from the view's position plus the stored deltas once a delta setter has
 * been called. setViews reads these settings, so they must be set before it.
 */
package animation;

import android.view.View;

import com.facebook.rebound.SpringSystem;

public class PositionAnimator extends SpringAnimator {

    /**
     * Track whether setStart or setEnd supplied a point, so setViews fills in only the missing
     * one.
     */
    private boolean hasStart = false;
    private boolean hasEnd = false;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * Set by either delta setter and never cleared; once true, setViews ignores setStart and
     * setEnd.
     */
    private boolean relative = false;
    private float deltaX = 0.0f;
    private float deltaY = 0.0f;

    public static PositionAnimator create(SpringSystem system) {
        PositionAnimator positionAnimator = new PositionAnimator();
        positionAnimator.spring = system.createSpring();
        return positionAnimator;
    }

    @Override
    public SpringAnimator setViews(View... activeViews) {
        // Only the first view's position is used, though every view passed is moved along the same
        // line.
        View currentView = activeViews[0];
        // In relative mode the start is re-read from the view and the end is offset from it by the
        // stored deltas.
        if (relative) {
            startX = currentView.getX();
            startY = currentView.getY();
            endX = startX - deltaY;
            endY = startY - deltaX;
        } else {
            // An unset end equals the current position, so a bare setStart animates from that
            // point back to where the view is now.
            if (!hasStart) {
                startX = currentView.getX();
                startY = currentView.getY();
            }
            if (!hasEnd) {
                endX = currentView.getX();
                endY = currentView.getY();
            }
        }
        return super.setViews(activeViews);
    }

    @Override
    public void updateView(int viewIndex, View currentView, float value) {
        // Linear interpolation: start x 0, end x 100 and value 0.5 give x 50; spring overshoot
        // above 1 carries the view past the end.
        currentView.setX(((endX - startX) * value) + startX);
        currentView.setY(((endY - startY) * value) + startY);
    }

    public PositionAnimator setNegativeDeltaX(float deltaX) {
        return setDeltaX(-deltaX);
    }

    public PositionAnimator setStart(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
        hasStart = true;
        return this;
    }

    public PositionAnimator setDeltaY(float deltaY) {
        relative=true;
        this.deltaY = deltaY;
        return this;
    }

    public PositionAnimator setNegativeDeltaY(float deltaY) {
        return setDeltaY(-deltaY);
    }

    public PositionAnimator setEnd(float endX, float endY) {
        this.endX = endX;
        this.endY = endY;
        hasEnd=true;
        return this;
    }

    public PositionAnimator setDeltaX(float deltaX) {
        relative = true;
        this.deltaX = deltaX;
        return this;
    }

}

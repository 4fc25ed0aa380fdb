/*
 * Slides views horizontally back to where they were when setViews was called, starting from an
 * offset measured as a fraction of each view's width. setViews records every view's x and width
 * before delegating, updateView adds the spring value times the width to the recorded x, and
 * animateTo always targets 0, so the views settle on their recorded x.
 */
package animation;

import android.view.View;

import com.facebook.rebound.SpringSystem;

import java.util.ArrayList;

public class HorizontalShiftAnimator extends SpringAnimator {

    private ArrayList<Float> startX;
    private ArrayList<Integer> widths;

    public static HorizontalShiftAnimator create(SpringSystem system) {
        HorizontalShiftAnimator horizontalShiftAnimator = new HorizontalShiftAnimator();
        horizontalShiftAnimator.spring = system.createSpring();
        // Default start offset: a view at x 100 with width 200 is first drawn at 100 + 0.08 * 200
        // = 116.
        horizontalShiftAnimator.currentValue = 0.08f;
        return horizontalShiftAnimator;
    }

    @Override
    public SpringAnimator setViews(View... activeViews) {
        startX = new ArrayList(activeViews.length);
        widths = new ArrayList(activeViews.length);
        for (int i = 0; i < activeViews.length; i++) {
            startX.add(activeViews[i].getX());
            widths.add(activeViews[i].getWidth());
        }
        return super.setViews(activeViews);
    }

    @Override
    public SpringAnimator setCurrentValue(float currentValue) {
        return super.setCurrentValue(currentValue);
    }

    @Override
    public void updateView(int viewIndex, View currentView, float value) {
        // Indexes into the lists filled by setViews, so viewIndex must stay below the number of
        // views passed there.
        currentView.setX(startX.get(viewIndex) + (value * widths.get(viewIndex)));
    }

    @Override
    public void animateTo(double endValue) {
        // The requested endValue is ignored; the spring always heads to 0, meaning zero offset
        // from the recorded x.
        super.animateTo(0.0f);
    }
}

/*
 * Moves views' translation from a start to a shared end as the spring goes from 0 to 1. By default
 * each view starts from the translation it had when setViews was called. setAbsoluteStart makes
 * every view start from one fixed point instead.
 */
package animation;

import android.view.View;

import com.facebook.rebound.SpringSystem;

public class TranslationAnimator extends SpringAnimator {

    /**
     * Once setAbsoluteStart has been called, the captured per-view starts are ignored.
     */
    private boolean absolute = false;
    private float endX = 0.0f;
    private float endY = 0.0f;
    private float absoluteStartX = 0.0f;
    private float absoluteStartY = 0.0f;
    /**
     * Per-view starting translations indexed like activeViews; only the first activeViews.size()
     * entries are current.
     */
    private float startXs[];
    private float startYs[];

    public static TranslationAnimator create(SpringSystem system) {
        TranslationAnimator translationAnimator = new TranslationAnimator();
        translationAnimator.spring = system.createSpring();
        return translationAnimator;
    }

    @Override
    public SpringAnimator setViews(View... activeViews) {
        // The superclass must store the views first, because captureStart reads activeViews.
        super.setViews(activeViews);
        captureStart();
        return this;
    }

    private void captureStart() {
        if (startXs == null || startXs.length < activeViews.size()) {
            // The arrays are allocated when missing or too small, and kept after that.
            startXs = new float[activeViews.size()];
        }
        if (startYs == null || startYs.length < activeViews.size()) {
            startYs = new float[activeViews.size()];
        }
        for(int i=0;i<activeViews.size();i++){
            startXs[i] = activeViews.get(i).getTranslationX();
            startYs[i] = activeViews.get(i).getTranslationY();
        }
    }

    @Override
    public void updateView(int viewIndex, View currentView, float value) {
        if (absolute) {
            // With an absolute start of 0, an end of 100 and a spring value of 0.25, the
            // translation is 0.75 * 0 + 0.25 * 100 = 25.
            currentView.setTranslationX(((1.0f - value) * absoluteStartX) + (value * endX));
            currentView.setTranslationY(((1.0f - value) * absoluteStartY) + (value * endY));
        } else {
            // Each view blends from its own captured translation, so views starting at different
            // offsets all converge on the same end.
            currentView.setTranslationX(((1.0f - value) * startXs[viewIndex]) + (value * endX));
            currentView.setTranslationY(((1.0f - value) * startYs[viewIndex]) + (value * endY));
        }
    }

    public TranslationAnimator setAbsoluteStart(float startX, float startY) {
        absolute = true;
        this.absoluteStartX = startX;
        this.absoluteStartY = startY;
        return this;
    }

    /**
     * One end point is shared by all views; it defaults to zero translation when not set.
     */
    public TranslationAnimator setEnd(float endX, float endY) {
        this.endX = endX;
        this.endY = endY;
        return this;
    }

}

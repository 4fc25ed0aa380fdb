/*
 * Drives view properties from a Rebound spring, with subclasses turning each spring value into a
 * view change. A caller builds an animator, sets its views, spring settings, actions and start
 * value, then calls start, animateTo or animateWithin. That call registers a listener, places the
 * spring at currentValue and, after the delay, sets the spring's end value. On every spring update
 * a pooled runnable is posted to each view, and that runnable calls updateView with the value.
 * endAction fires when the spring activates, and restAction fires when it comes to rest.
 */
package animation;

import android.view.View;

import app.center.CcLog;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Spring animator
 */
public abstract class SpringAnimator {

    /**
     * Supplied by the subclass factories from the given SpringSystem; destroyed by the listener
     * once the spring reaches rest.
     */
    protected Spring spring;
    /**
     * Position the spring is placed at before each animation; the subclass settings define what 0
     * and 1 mean.
     */
    protected double currentValue = 0.0f;
    /**
     * Despite its name, this runs from onSpringActivate, when motion begins, so callers use it to
     * prepare the view.
     */
    protected Runnable endAction;
    protected Runnable restAction;
    /**
     * Milliseconds to wait, counted from animateTo or animateWithin, before the end value is
     * applied.
     */
    protected int delay;
    protected List<View> activeViews;
    protected ArrayList<Boolean> flags;
    /**
     * Optional per-view posting delays; a view without an entry gets 0.
     */
    private List<Long> delays;
    /**
     * Kept so the next animate call can detach the previous listener before adding a fresh one.
     */
    private SimpleSpringListener listener;

    public abstract void updateView(int viewIndex, View currentView, float value);

    /**
     * A new listener replaces the previous one every time animateTo or animateWithin runs.
     */
    private SimpleSpringListener createListener() {
        // Only one listener from this method is attached at a time, and it reads the animator's
        // fields live rather than copying them.
        return new SimpleSpringListener() {

            @Override
            public void onSpringUpdate(Spring spring) {
                // value updated
                double value = spring.getCurrentValue();
                // iterate over active views
                for (int i = 0; i < activeViews.size(); i++) {
                    final View view = activeViews.get(i);
                    long relativeDelay = 0;
                    if (delays != null && delays.size() > i) {
                        relativeDelay = delays.get(i);
                    }
                    // The double spring value is narrowed to float here, and a pooled runnable is
                    // used instead of allocating a new one per view per frame.
                    view.postDelayed(PooledRunnable.obtain(SpringAnimator.this, i, view, (float) value), relativeDelay);
                }
            }

            @Override
            public void onSpringActivate(Spring spring) {
                // endAction run
                if (endAction != null) {
                    endAction.run();
                }
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                // restAction run
                if (restAction != null) {
                    restAction.run();
                }
                // Destroyed after restAction runs; the factories create one spring per animator,
                // so each animator drives one animation to rest.
                spring.destroy();
            }
        };
    }

    public SpringAnimator setSpringConfig(int tension, int friction, double threshold) {
        spring.setSpringConfig(new SpringConfig(tension, friction));
        // A threshold of 0.0 keeps the spring's own rest speed threshold; every helper in
        // SpringViews passes 0.0.
        if (threshold != 0.0) {
            spring.setRestSpeedThreshold(threshold);
        }
        return this;
    }

    /**
     * The list is used as given, and its first element hosts the delayed start, so it must not be
     * empty before an animate call.
     */
    public SpringAnimator setViewList(List<View> views) {
        activeViews = views;
        flags = new ArrayList<Boolean>(activeViews.size());
        Collections.fill(flags, false);
        return this;
    }

    public SpringAnimator setViews(View... views) {
        // Wraps the varargs array without copying it; subclasses override this method to capture
        // starting geometry.
        activeViews = Arrays.asList(views);
        flags = new ArrayList<Boolean>(activeViews.size());
        Collections.fill(flags, false);
        return this;
    }

    public SpringAnimator setRestAction(Runnable restAction) {
        this.restAction = restAction;
        return this;
    }

    public SpringAnimator setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    public SpringAnimator setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
        return this;
    }

    public SpringAnimator setEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }

    public void start() {
        // Animates the spring from currentValue to 1, the value subclasses treat as the full
        // target.
        animateTo(1.0f);
    }

    public void animateTo(final double endValue) {
        if (listener != null) {
            spring.removeListener(listener);
        }
        listener = createListener();
        spring.addListener(listener);
        // The spring is reset to currentValue right away, while the end value waits for the delay,
        // so a delayed animation holds its start value until then.
        spring.setCurrentValue(currentValue);
        activeViews.get(0).postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the start already equals the target within 0.000001 and a restAction
                // exists, that action runs at once and the spring is not moved. Without a
                // restAction, the end value is set anyway.
                if (Math.abs(currentValue - endValue) <= 0.000001 && restAction != null) {
                    CcLog.info("SpringAnim", "currentValue:" + currentValue + ", endValue:" + endValue);
                    restAction.run();
                    return;
                }
                try {
                    // Any exception thrown while setting the end value is swallowed, so the posted
                    // runnable never fails on the view's queue.
                    spring.setEndValue(endValue);
                } catch (Exception e) {
                    // ignored
                }
            }
        }, delay);
    }

    /**
     * Same sequence as animateTo, but with a caller-chosen tolerance: from 0.95 to a target of 1.0
     * with a within of 0.1, restAction runs immediately with no animation.
     */
    public void animateWithin(final double endValue, final double within) {
        if (listener != null) {
            spring.removeListener(listener);
        }
        listener = createListener();
        spring.addListener(listener);
        spring.setCurrentValue(currentValue);
        activeViews.get(0).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Math.abs(currentValue - endValue) <= within && restAction != null) {
                    CcLog.info("SpringAnim", "currentValue:" + currentValue + ", endValue:" + endValue);
                    restAction.run();
                    return;
                }
                try {
                    spring.setEndValue(endValue); // to arbitrary value
                } catch (Exception e) {
                    // ignored
                }
            }
        }, delay);
    }

    /**
     * Keeps a free list of up to 50 frame runnables, shared by all animators and guarded by
     * poolLock, so per-frame posts reuse instances.
     */
    private static class PooledRunnable implements Runnable {

        private static int poolSize = 0;
        private static final Object poolLock = new Object();
        private static PooledRunnable pool;
        private PooledRunnable next;
        private SpringAnimator animator;
        private int viewIndx;
        private float currValue;
        /**
         * A weak reference keeps a queued frame from holding its view alive; if the view is
         * collected, that frame does nothing.
         */
        private WeakReference<View> currentView;

        private PooledRunnable(SpringAnimator animator, int viewIndex, View view, float value) {
            reset(animator, viewIndex, view, value);
        }

        /**
         * Pops the list head under the lock; allocation, when the pool is empty, happens outside
         * it.
         */
        private static PooledRunnable obtain(SpringAnimator animator, int viewIndex, View view, float value) {
            synchronized (poolLock) {
                if (pool != null) {
                    PooledRunnable r = pool;
                    pool = r.next;
                    r.next = null;
                    r.reset(animator, viewIndex, view, value);
                    poolSize--;
                    return r;
                }
            }
            return new PooledRunnable(animator, viewIndex, view, value);
        }

        /**
         * Clears every reference before pooling. With 50 already pooled, this instance is dropped
         * and left for garbage collection.
         */
        private void recycle() {
            animator = null;
            viewIndx = 0;
            currValue = 0f;
            currentView.clear();
            currentView = null;
            synchronized (poolLock) {
                // The size check and the push happen under one lock, so the count stays in step
                // with the list.
                if (poolSize < 50) {
                    next = pool;
                    pool = this;
                    poolSize++;
                }
            }
        }

        private void reset(SpringAnimator animator, int viewIndex, View view, float value) {
            this.animator = animator;
            viewIndx = viewIndex;
            currentView = new WeakReference(view);
            currValue = value;
        }

        @Override
        public void run() {
            View view = currentView.get();
            if (view != null) {
                animator.updateView(viewIndx, view, currValue);
            }
            // Recycled only after updateView returns, so the instance is never reset while still
            // in use; it is recycled even when the view is gone.
            recycle();
        }

    }

}

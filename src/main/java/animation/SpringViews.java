/*
 * Ready-made view animations that each configure one or two spring animators and start them.
 * Fades, pops, zooms, slides and hides are built from the alpha, scale, position and
 * horizontal-shift animators, and many have wrappers that fill in a zero delay or a null action.
 * Where two animators run on one view, they start together on separate springs, and the completion
 * action is attached to only one of them. A lazily created SpringSystem is shared here and can be
 * passed to every helper.
 */
package animation;

import android.app.Activity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.facebook.rebound.SpringSystem;

public class SpringViews {

    /**
     * Backing instance for getSpringSystem, created on first use.
     */
    private static SpringSystem system;

    /**
     * Initialised at class load through getSpringSystem, so this field and later getSpringSystem
     * calls return the same system.
     */
    public static final SpringSystem springSystem = getSpringSystem();

    // convenience method, abstraction
    public static void slideInDelayed(final View view, final int delay, SpringSystem springSystem, Runnable runnable) {
        // The view starts shifted right by 8% of its width and springs back to its x. Tension 950
        // with friction 5 gives a stiff, lightly damped spring.
        HorizontalShiftAnimator.create(springSystem).setViews(view)
                .setSpringConfig(950, 5, 0.0)
                .setDelay(delay)
                .setRestAction(runnable)
                .animateTo(0.0f);
    }

    public static void slideIn(final View view, SpringSystem springSystem, Runnable runnable) {
        HorizontalShiftAnimator.create(springSystem).setViews(view)
                .setSpringConfig(950, 5, 0.0)
                .setRestAction(runnable)
                .animateTo(0.0f);
    }

    /**
     * Fades from the view's current alpha to endValue with no completion action.
     */
    public static void fadeTo(final View view, SpringSystem springSystem, float endValue) {
        fadeToWithAction(view, springSystem, endValue, null);
    }

    public static void fadeToWithin(final View view, SpringSystem springSystem, float endValue, double within, final Runnable runnable) {
        // If the view's alpha is already within `within` of endValue and runnable is set, runnable
        // runs without any animation; for example, alpha 0.98, target 1 and within 0.05.
        AlphaAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 60, 0.0)
                .setRestAction(runnable)
                .setCurrentValue(view.getAlpha())
                .animateWithin(endValue, within);
    }

    public static void fadeToWithAction(final View view, SpringSystem springSystem, float endValue, final Runnable runnable) {
        // Starts from the view's present alpha, so an interrupted fade continues from where it
        // stopped.
        AlphaAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 60, 0.0)
                .setRestAction(runnable)
                .setCurrentValue(view.getAlpha())
                .animateTo(endValue);
    }

    public static void slideByWithDelay(final View view, SpringSystem springSystem, float delta, int delay, Runnable runnable) {
        // The delta is set before setViews because setViews reads it to compute the end point;
        // start then runs the spring from 0 to 1.
        PositionAnimator.create(springSystem).setNegativeDeltaX(delta).setViews(view)
                .setSpringConfig(500, 60, 0.0)
                .setRestAction(runnable)
                .setDelay(delay)
                .start();
    }

    public static void slideBy(final View view, SpringSystem springSystem, float delta, Runnable runnable) {
        slideByWithDelay(view, springSystem, delta, 0, runnable);
    }

    public static void popIn(final View view, SpringSystem springSystem, Runnable runnable) {
        // Runs two animators at once: scale from 0.6 to 1 and alpha from 0 to 1. When the scale
        // spring activates, the view is reset to scale 0.6 and alpha 0 and made visible, so a
        // hidden view appears cleanly; runnable is tied to the scale spring's rest.
        final float popMin = 0.6f;
        ScaleAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 22, 0.0)
                .setEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setScaleX(popMin);
                        view.setScaleY(popMin);
                        view.setAlpha(0.0f);
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .setRestAction(runnable)
                .setCurrentValue(popMin) // start at 60%
                .animateTo(1.0f); // to 100%
        AlphaAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 22, 0.0)
                .setCurrentValue(0.0f) // start at zero
                .animateTo(1.0f); // to 100% alpha
    }

    public static void pulse(final View view, SpringSystem springSystem) {
        pulseWithAction(view, springSystem, null);
    }

    public static void pulseWithAction(final View view, SpringSystem springSystem, Runnable runnable) {
        // Two scale animators start together on the same view, one from 1.0 to 0.8 and one from
        // 0.8 to 1.0, each writing the scale on every frame; only the second carries runnable.
        ScaleAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 22, 0.0)
                .setCurrentValue(1.0f) // start at 100%
                .animateTo(0.80000001f); // to 80%
        ScaleAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 22, 0.0)
                .setRestAction(runnable)
                .setCurrentValue(0.8f) // start at 80%
                .animateTo(1.0f); // to 100%
    }

    public static void animateSelect(final View view, SpringSystem springSystem, Runnable runnable) {
        pulseWithAction(view, springSystem, runnable);
    }

    public static void animateDeselect(final View view, SpringSystem springSystem, Runnable runnable) {
        // Springs from the view's current scaleX back to 1. If the scale is already 1, runnable
        // runs at once.
        ScaleAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 22, 0.0)
                .setRestAction(runnable)
                .setCurrentValue(view.getScaleX())
                .animateTo(1.0f); // back to 100%
    }

    public static void zoomInDelayed(final View view, int delay, SpringSystem springSystem, Runnable runnable) {
        // Zoom and fade share the same delay. Activating the alpha spring resets the scale to 0.2
        // and the alpha to 0 and makes the view visible; runnable waits for the scale spring's
        // rest.
        ScaleAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 45, 0.0)
                .setDelay(delay)
                .setRestAction(runnable)
                .setCurrentValue(0.2f) // start at 20%
                .animateTo(1.0f); // to 100%
        AlphaAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 45, 0.0)
                .setDelay(delay)
                .setEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setScaleX(0.2f);
                        view.setScaleY(0.2f);
                        view.setAlpha(0.0f);
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .setCurrentValue(0.0f) // start at zero
                .animateTo(1.0f); // to 100% alpha
    }

    public static void zoomIn(final View view, SpringSystem springSystem) {
        zoomInDelayed(view, 0, springSystem, null);
    }

    public static void zoomInWithAction(final View view, SpringSystem springSystem, Runnable runnable) {
        zoomInDelayed(view, 0, springSystem, runnable);
    }

    public static void burstParticles(View view, Activity activity) {
        // Fires a one-shot burst of 20 particles from the view, using the Leonids particle system
        // capped at 80 particles that each live 1000 ms, with speed, scale and rotation taken from
        // the given ranges.
        new com.plattysoft.leonids.ParticleSystem(activity, 80, res.DrawableIds.particle, 1000L)
                .setSpeedRange(0.14f, 0.18f)
                .setScaleRange(1.0f, 2.0f)
                .addModifier(new app.anim.ParticleInterpolator(100, 0, 750, 1000, new DecelerateInterpolator()))
                .setRotationSpeedRange(0, 180)
                .oneShot(view, 20, new DecelerateInterpolator());
    }

    public static void fadeIn(View view, SpringSystem springSystem) {
        fadeInWithAction(view, springSystem, null);
    }

    public static void fadeInWithDelay(View view, SpringSystem springSystem, int delay, Runnable runnable) {
        fadeInWithDelayAndStart(view, springSystem, delay, null, runnable);
    }

    public static void fadeInWithDelayAndStart(final View view, SpringSystem springSystem, int delay, Runnable startRun, Runnable endRun) {
        animateAlphaIn(view, springSystem, delay, startRun, endRun, 0.0f);
    }

    /**
     * On activation, after the delay, the view is set to startAlpha and made visible before
     * startRun; endRun runs at rest. Every caller here passes a startAlpha of 0.
     */
    private static void animateAlphaIn(final View view, SpringSystem springSystem, int delay, Runnable startRun, Runnable endRun, final float startAlpha) {
        AlphaAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 45, 0.0)
                .setDelay(delay)
                .setEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setAlpha(startAlpha);
                        view.setVisibility(View.VISIBLE);
                        if (startRun != null) {
                            startRun.run();
                        }
                    }
                })
                .setRestAction(endRun)
                .setCurrentValue(startAlpha) // start at zero or partial
                .animateTo(1.0f); // to 100% alpha
    }

    public static void fadeInWithAction(View view, SpringSystem springSystem, Runnable runnable) {
        fadeInWithDelay(view, springSystem, 0, runnable);
    }

    public static void fadeOut(View view, SpringSystem springSystem) {
        fadeOutWithAction(view, springSystem, null);
    }

    public static void fadeOutWithDelay(final View view, SpringSystem springSystem, int delay, Runnable startRun, final Runnable endRun) {
        // Fades from the present alpha to 0, then hides the view at rest before endRun. An alpha
        // already at 0 skips the animation but still hides the view and runs endRun.
        float currentAlpha = view.getAlpha();
        AlphaAnimator.create(springSystem).setCurrentValue(currentAlpha).setViews(view)
                .setSpringConfig(500, 45, 0.0)
                .setDelay(delay)
                .setEndAction(startRun)
                .setRestAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.INVISIBLE);
                        if (endRun != null) {
                            endRun.run();
                        }
                    }
                })
                .animateTo(0.0f); // to zero alpha
    }

    public static void fadeOutWithAction(View view, SpringSystem springSystem, Runnable runnable) {
        fadeOutWithDelay(view, springSystem, 0, null, runnable);
    }


    public static SpringSystem springSystem() {
        return getSpringSystem();
    }

    /**
     * Creates the shared system on first call and returns the same instance after that.
     */
    public static SpringSystem getSpringSystem() {
        if (system == null) {
            system = SpringSystem.create();
        }
        return system;
    }

    public static void slideFromTo(View view, SpringSystem springSystem, int startX, int startY, int endX, int endY, Runnable startTask, Runnable endTask) {
        // Start and end are set before setViews, so setViews keeps them instead of taking the
        // view's current position; startTask runs when the motion begins.
        PositionAnimator.create(springSystem)
                .setStart(startX, startY)
                .setEnd(endX, endY)
                .setViews(view)
                .setEndAction(startTask)
                .setSpringConfig(500, 45, 0.0)
                .setRestAction(endTask)
                .start();
    }

    public static void hide(View view, SpringSystem springSystem) {
        hideWithAction(view, springSystem, null);
    }

    public static void hideWithAction(final View view, SpringSystem springSystem, final Runnable runnable) {
        // Shrinks from 1 to 0.2 while fading alpha from 1 to 0 on a second spring. The view is
        // made invisible when the scale spring rests, and runnable runs after that.
        ScaleAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 45, 0.0)
                .setRestAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.INVISIBLE);
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                })
                .setCurrentValue(1.0f) // start at 100%
                .animateTo(0.2f); // to 20%
        AlphaAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 45, 0.0)
                .setCurrentValue(1.0f) // start at 100%
                .animateTo(0.0f); // to 0% alpha
    }

    public static void stopAll() {
        // Acts only on the shared system; springs created from any other SpringSystem passed to
        // the helpers are not touched.
        if (system == null || system.getAllSprings() == null || system.getAllSprings().size() <= 0) {
            return;
        }
        for (int i = 0; i < system.getAllSprings().size(); i++) {
            // Each spring is put at rest where it currently is, rather than jumped to its end
            // value.
            system.getAllSprings().get(i).setAtRest();
        }
    }

    public static void popInWithDelay(final View view, SpringSystem springSystem, int delay, Runnable startTask, final Runnable endTask) {
        final float popMin = 0.6f;
        // Scale-only pop with no alpha change; startTask runs when the delayed spring activates,
        // and endTask runs at rest.
        ScaleAnimator.create(springSystem).setViews(view)
                .setSpringConfig(500, 22, 0.0).setDelay(delay)
                .setEndAction(startTask)
                .setRestAction(endTask)
                .setCurrentValue(popMin) // start at 60%
                .start();
    }
}

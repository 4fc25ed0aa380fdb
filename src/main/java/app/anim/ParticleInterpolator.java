/*
 * Drives a particle's alpha over a time window: startValue before startTime, endValue after
 * endTime, and between them the elapsed fraction, reshaped by the Interpolator, scaled across
 * valueSpan.
 */
package app.anim;

import android.view.animation.Interpolator;

import com.plattysoft.leonids.Particle;

public class ParticleInterpolator implements ParticleModifier {
    private int startValue;
    private int endValue;
    private long startTime;
    private long endTime;
    private float timeSpan;
    private float valueSpan;
    private Interpolator interpolator;
    
    public ParticleInterpolator(int startValue, int endValue, long startTime, long endTime, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeSpan = endTime - startTime;
        this.valueSpan = endValue - startValue;
        this.interpolator = interpolator;
    }
    
    @Override
    public void applyTo(Particle particle, long currentTime) {
        if (currentTime < startTime) {
            particle.mAlpha = startValue;
        } else if (currentTime > endTime) {
            particle.mAlpha = endValue;
        } else {
            // Example: window 100 to 300 and currentTime 200 give pct 0.5; with a linear
            // interpolator and values 255 to 0 that yields 127.5, which the int cast cuts to 127.
            float pct = ((float) (currentTime - startTime)) / timeSpan;
            pct = interpolator.getInterpolation(pct);
            particle.mAlpha = (int) (startValue + (valueSpan * pct));
        }
    }
}

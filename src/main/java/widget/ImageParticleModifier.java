package widget;

import android.view.View;

import com.plattysoft.leonids.Particle;

import app.anim.ParticleModifier;

/**
 * Ties a burst's particles to the picture they burst from: they are as opaque as the picture is
 * at that moment, so they fade out with it.
 */
public class ImageParticleModifier implements ParticleModifier {

    private final View imageView;

    public ImageParticleModifier(View imageView) {
        this.imageView = imageView;
    }

    @Override
    public void applyTo(Particle particle, long currentTime) {
        particle.mAlpha = (int) (particle.mAlpha * Math.max(0f, Math.min(1f, imageView.getAlpha())));
    }
}

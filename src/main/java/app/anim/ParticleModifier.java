/*
 * Updates a Particle for a given time, as ParticleInterpolator does with alpha.
 */
package app.anim;

import com.plattysoft.leonids.Particle;

public interface ParticleModifier {
    void applyTo(Particle particle, long currentTime);
}

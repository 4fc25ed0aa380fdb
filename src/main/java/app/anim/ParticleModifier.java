package app.anim;

import com.plattysoft.leonids.b_2;

public interface ParticleModifier {
    /**
     * Called with the current time; implementations update the given particle for that moment.
     */
    void applyTo(b_2 particle, long currentTime);
}

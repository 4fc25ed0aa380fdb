// Stand-in for the Leonids particle library (not served by any registry here): one particle's state, which
// the app's modifiers (app.anim.ParticleModifier) change over its life.
package com.plattysoft.leonids;

public class Particle {
  public int mAlpha = 255;
  public float mScale = 1f;
  public float mRotation;
  public float mSpeed;
}

// Stand-in for the Leonids particle library (not served by any registry here): a particle burst is a renderer,
// so this one keeps the settings and runs the modifiers over each particle's life, and draws nothing.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.anim.ParticleModifier;

public class ParticleSystem {
  private final int maxParticles;
  private final long timeToLive;
  private final List<ParticleModifier> modifiers = new ArrayList<>();
  private final Random random = new Random();
  private float speedMin, speedMax, scaleMin = 1f, scaleMax = 1f;
  private int rotationSpeedMin, rotationSpeedMax;

  public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
    this.maxParticles = maxParticles;
    this.timeToLive = timeToLive;
  }

  public ParticleSystem setSpeedRange(float min, float max) {
    speedMin = min;
    speedMax = max;
    return this;
  }

  public ParticleSystem setScaleRange(float min, float max) {
    scaleMin = min;
    scaleMax = max;
    return this;
  }

  public ParticleSystem setRotationSpeedRange(int min, int max) {
    rotationSpeedMin = min;
    rotationSpeedMax = max;
    return this;
  }

  public ParticleSystem addModifier(ParticleModifier modifier) {
    modifiers.add(modifier);
    return this;
  }

  /** Emits numParticles particles from the view's center once and plays each to the end of its life. */
  public List<Particle> oneShot(View emitter, int numParticles, Interpolator interpolator) {
    List<Particle> particles = new ArrayList<>();
    for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
      Particle particle = new Particle();
      particle.mSpeed = speedMin + random.nextFloat() * (speedMax - speedMin);
      particle.mScale = scaleMin + random.nextFloat() * (scaleMax - scaleMin);
      particle.mRotation = rotationSpeedMin + random.nextInt(rotationSpeedMax - rotationSpeedMin + 1);
      for (ParticleModifier modifier : modifiers) {
        modifier.applyTo(particle, timeToLive);
      }
      particles.add(particle);
    }
    return particles;
  }
}

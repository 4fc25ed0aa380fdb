/*
 * Returns wall-clock time in microseconds at millisecond resolution, so every value is a multiple
 * of 1000.
 */
package com.liulishuo.thanossdk.utils;

public final class MicroClock {
  private MicroClock() {
  }

  public static final MicroClock INSTANCE = new MicroClock();

  public final long currentMicros() {
    return System.currentTimeMillis() * 1000;
  }
}

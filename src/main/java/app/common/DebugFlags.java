package app.common;

/** Build-time switches: this is a release build, so debug mode is off. */
public final class DebugFlags {

  public static final boolean DEBUG_MODE = false;

  private DebugFlags() {
  }
}

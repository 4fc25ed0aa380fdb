/*
 * Exposes one color resource id as a shared constant.
 */
package app.common;

public final class ColorIds {
  public static final int colorId = R.color.PipColorSplash;
}

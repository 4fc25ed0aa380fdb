/*
 * Holds one color resource ID as a compile-time constant.
 */
package app.resourceids;

public final class ColorIds {
  public static final int firstColor = 2131100035;
}

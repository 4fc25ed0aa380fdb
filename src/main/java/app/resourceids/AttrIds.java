/*
 * Holds two attribute resource IDs as compile-time constants.
 */
package app.resourceids;

public final class AttrIds {
  public static final int firstAttr = 2130771996;

  public static final int secondAttr = 2130772019;
}

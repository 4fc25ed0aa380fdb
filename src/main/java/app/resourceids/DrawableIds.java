/*
 * Holds two drawable resource IDs as compile-time constants.
 */
package app.resourceids;

public final class DrawableIds {
  public static final int firstDrawable = 2131231097;

  public static final int secondDrawable = 2131231116;
}

/*
 * Holds one view resource id, assigned once in a static initializer.
 */
package premium.util;

public final class ViewResIds {
  public static final int viewId;

  static {
    viewId = 2131363313;
  }
}

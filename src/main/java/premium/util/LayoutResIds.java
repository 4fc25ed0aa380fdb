/*
 * Holds one layout resource id, assigned once in a static initializer.
 */
package premium.util;

public final class LayoutResIds {
  public static final int layoutId;

  static {
    layoutId = 2131558505;
  }
}

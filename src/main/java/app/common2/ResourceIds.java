/*
 * Holds a single int resource id, assigned once in a static initializer.
 */
package app.common2;

public final class ResourceIds {

  public static final int RES_ID;

  static {
    RES_ID = 2131952565;
  }
}

/*
 * Exposes one attribute resource id as a shared constant.
 */
package app.common;

public final class AttrIds {
  public static final int attrId = R.attr.averageToCount;
}

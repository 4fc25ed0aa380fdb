/*
 * Holds three fixed int constants, named as drawable resource identifiers.
 */
package com.liulishuo.lingoplayer;

public final class DrawableIds {

  public static final int firstDrawable = 2131231513;

  public static final int secondDrawable = 2131231711;

  public static final int thirdDrawable = 2131231712;
}

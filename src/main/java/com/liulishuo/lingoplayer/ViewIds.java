/*
 * Holds three fixed int constants, named as view identifiers.
 */
package com.liulishuo.lingoplayer;

public final class ViewIds {

  public static final int firstView = 2131558826;

  public static final int secondView = 2131558848;

  public static final int thirdView = 2131558855;
}

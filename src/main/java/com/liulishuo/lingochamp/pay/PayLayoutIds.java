/*
 * Exposes the loading dialog layout's resource id as a constant set once in a static block.
 */
package com.liulishuo.lingochamp.pay;

public final class PayLayoutIds {
  public static final int layoutId;

  static {
    layoutId = R.layout.layout_loading_dialog;
  }
}

package com.liulishuo.russell;

/**
 * Holds one dialog resource id, set in a static block so it is not a compile-time constant.
 */
public final class DialogResIds {
   public static final int dialogResId;

   static {
      dialogResId = 2131363403;
   }
}

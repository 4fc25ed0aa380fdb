/*
 * Holds integer view identifiers so code can find child views by id after inflation.
 */
package com.liulishuo.alix;

public final class ViewIds {
   public static final int tips1View = 2131363123;
   public static final int tips2View = 2131363124;
   public static final int emptyView = 2131363400;
   public static final int retryButton = 2131363402;
}

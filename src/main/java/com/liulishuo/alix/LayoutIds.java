/*
 * Holds integer layout resource identifiers used when inflating views.
 */
package com.liulishuo.alix;

public final class LayoutIds {
   public static final int loadingLayout = 2131558446;
   public static final int noDataLayout = 2131558722;
}

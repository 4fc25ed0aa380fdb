/*
 * Holds integer identifiers of string resources for title, tips and retry.
 */
package com.liulishuo.alix;

public final class StringIds {
   public static final int titleString = 2131886221;
   public static final int tipsString = 2131886246;
   public static final int retryString = 2131886247;
}

/*
 * Holds one constant layout resource id for the Alix package.
 */
package com.liulishuo.lingochamp.alix;

public final class AlixIds {
    public static final int layoutId = 2131558428;
}

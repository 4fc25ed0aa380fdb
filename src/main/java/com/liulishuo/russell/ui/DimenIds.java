/*
 * Two int constants, each set once in the static initializer block.
 */
package com.liulishuo.russell.ui;

public final class DimenIds {

    public static final int spacingSmall;

    public static final int spacingLarge;

    static {
        spacingSmall = 2130969602;
        spacingLarge = 2130969614;
    }
}

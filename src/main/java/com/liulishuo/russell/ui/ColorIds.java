/*
 * Four int constants assigned in the static initializer. They are not compile-time constants, so
 * callers read their values at run time.
 */
package com.liulishuo.russell.ui;

public final class ColorIds {

    public static final int colorPrimary;

    public static final int colorSecondary;

    public static final int colorAccent;

    public static final int colorDivider;

    static {
        colorPrimary = 2131099695;
        colorSecondary = 2131099767;
        colorAccent = 2131099853;
        colorDivider = 2131100057;
    }
}

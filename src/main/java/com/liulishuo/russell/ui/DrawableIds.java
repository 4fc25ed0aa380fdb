/*
 * One int constant, set once in the static initializer.
 */
package com.liulishuo.russell.ui;

public final class DrawableIds {

    public static final int iconLogo;

    static {
        iconLogo = 2131165641;
    }
}

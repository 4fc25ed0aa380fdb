/*
 * Four int constants set in the static initializer. Because of that, they are not compile-time
 * constants and callers read their values at run time.
 */
package com.liulishuo.russell.ui;

public final class AttrIds {

    public static final int itemPadding;

    public static final int itemMargin;

    public static final int itemColor;

    public static final int itemSize;

    static {
        itemPadding = 2130772029;
        itemMargin = 2130772030;
        itemColor = 2130772032;
        itemSize = 2130772033;
    }
}

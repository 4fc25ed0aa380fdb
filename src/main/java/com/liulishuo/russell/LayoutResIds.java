package com.liulishuo.russell;

/**
 * Holds one layout resource id, assigned at class initialization rather than inlined.
 */
public final class LayoutResIds {
    public static final int layoutResId;

    static {
        layoutResId = 2131558511;
    }
}

package com.liulishuo.russell;

/**
 * Holds one string resource id, assigned in a static initializer.
 */
public final class StringResIds {
    public static final int stringResId;

    static {
        stringResId = 2131952000;
    }
}

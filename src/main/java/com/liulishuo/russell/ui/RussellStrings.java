package com.liulishuo.russell.ui;

/**
 * String resource ids of the agreement text: the words before the first link and between the
 * links.
 */
public final class RussellStrings {
    public static final int eulaPrefix = R.string.russell_eula_prefix;
    public static final int eulaMiddle = R.string.russell_eula_middle;
}

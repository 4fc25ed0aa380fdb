/*
 * Holds a single fixed integer constant for a theme style.
 */
package com.liulishuo.lingochamp.videocourse;

public final class ThemeIds {
	public static final int themeStyle = 2131952565;
}

/*
 * Exposes a single compile-time int constant named THEME_STYLE.
 */
package app.center;

public final class ThemeRes {
    public static final int THEME_STYLE = 2131951986;
}

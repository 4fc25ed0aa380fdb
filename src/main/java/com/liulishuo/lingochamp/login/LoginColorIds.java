/*
 * Holds two int constants named as color ids.
 */
package com.liulishuo.lingochamp.login;

public final class LoginColorIds {
    public static final int colorPrimary = 2131099846;
    public static final int colorSecondary = 2131099849;
}

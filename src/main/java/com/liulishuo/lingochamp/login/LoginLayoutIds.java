/*
 * Holds one int constant named as a layout id.
 */
package com.liulishuo.lingochamp.login;

public final class LoginLayoutIds {
    public static final int layoutId = 2131558438;
}

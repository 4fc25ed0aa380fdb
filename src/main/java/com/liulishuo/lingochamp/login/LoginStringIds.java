/*
 * Holds one int constant named as a string id.
 */
package com.liulishuo.lingochamp.login;

public final class LoginStringIds {
    public static final int stringId = 2131887354;
}

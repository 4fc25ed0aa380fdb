/*
 * Holds one int constant named as an attribute id.
 */
package com.liulishuo.lingochamp.login;

public final class LoginAttrIds {
    public static final int attrId = 2130772016;
}

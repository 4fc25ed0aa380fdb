/*
 * Account kinds, with UNKNOWN as ordinal 0 ahead of EMAIL and PHONE.
 */
package com.liulishuo.model.user;

public enum AccountType {
    UNKNOWN,
    EMAIL,
    PHONE
}

/*
 * Four int constants assigned in the static block, so they are run-time values and cannot be used
 * as switch case labels.
 */
package com.liulishuo.russell.ui;

public final class StringIds {

    public static final int stringTitle;

    public static final int stringError;

    public static final int stringConfirm;

    public static final int stringCancel;

    static {
        stringTitle = 2131952040;
        stringError = 2131952553;
        stringConfirm = 2131952554;
        stringCancel = 2131952555;
    }
}

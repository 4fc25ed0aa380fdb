/*
 * Holds the resource ids of the pay input's error, hint and label strings as constants, each
 * assigned once in the static block.
 */
package com.liulishuo.lingochamp.pay;

public final class PayStringIds
{
    public static final int errorTextRes;

    public static final int hintTextRes;

    public static final int labelTextRes;

    static {
        errorTextRes = R.string.pay_tv_input_error;
        hintTextRes = R.string.pay_tv_input_hint;
        labelTextRes = R.string.pay_tv_input_label;
    }

}

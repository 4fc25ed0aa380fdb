/*
 * Holds the string constant that names the Google Play payment channel.
 */
package com.liulishuo.model.premium;

public final class PaymentModelKt {
    /**
     * 支付渠道--GOOGLE支付
     */
    public final static String PAYMENT_GOOGLE_PLAY = "GOOGLE_PLAY";
}

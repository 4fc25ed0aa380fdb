/*
 * Checked exception that keeps the TokenResult and raw msg of a failed masked-phone request.
 * getMessage() joins a fixed prefix and msg, so msg "x" gives "geetest phone auth get masked phone
 * failed: x".
 */
package com.liulishuo.russell.ui.phone_auth.ali;

import kotlin.Metadata;

@Metadata
public final class GeeTestPhoneAuthGetMaskedPhoneFailed extends Exception {
    public final TokenResult getTokenRet() {
        return this.tokenRet;
    }

    public final String getMsg() {
        return this.msg;
    }

    public GeeTestPhoneAuthGetMaskedPhoneFailed(TokenResult tokenRet, String msg) {
        super("geetest phone auth get masked phone failed: " + msg);
        this.tokenRet = tokenRet;
        this.msg = msg;
    }

    private final TokenResult tokenRet;

    private final String msg;
}

/*
 * Checked exception that keeps the TokenResult and message of a failed login-token request. The
 * message is also appended to a fixed prefix, so a null msg shows there as "null".
 */
package com.liulishuo.russell.ui.phone_auth.ali;

import kotlin.Metadata;

@Metadata
public final class GeeTestPhoneAuthGetLoginTokenFailed extends Exception {
    public final TokenResult getTokenRet() {
        return this.tokenRet;
    }

    public final String getMsg() {
        return this.msg;
    }

    public GeeTestPhoneAuthGetLoginTokenFailed(TokenResult tokenRet, String msg) {
        super("geetest phone auth get login token failed: " + msg);
        this.tokenRet = tokenRet;
        this.msg = msg;
    }

    private final TokenResult tokenRet;

    private final String msg;
}

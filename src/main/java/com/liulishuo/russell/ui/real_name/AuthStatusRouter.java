/*
 * Switch table for VerifyMobileApi.Status ordinals: Bound maps to 1, Free to 2 and OAuthBindable
 * to 3, an order unlike AuthStatusMap's. Every other status stays 0, so it reaches the default
 * branch.
 */
package com.liulishuo.russell.ui.real_name;

import com.liulishuo.russell.VerifyMobileApi;

import com.liulishuo.russell.VerifyMobileApi.Status;

/**
 * Ordinal lookup table used when switching on a {@code VerifyMobileApi.Status}.
 */
public final class AuthStatusRouter {
    public static final int[] $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status = new int[VerifyMobileApi.Status.values().length];

    static {
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[VerifyMobileApi.Status.Bound.ordinal()] = 1;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[VerifyMobileApi.Status.Free.ordinal()] = 2;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[VerifyMobileApi.Status.OAuthBindable.ordinal()] = 3;
    }
}

/*
 * Maps VerifyMobileApi.Status ordinals to small case numbers so a switch can branch on a status:
 * Free gives 1, Bound gives 2 and OAuthBindable gives 3. Any other status keeps the array default
 * of 0 and reaches the default branch. Both arrays hold the same mapping.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

import com.liulishuo.russell.VerifyMobileApi;

import com.liulishuo.russell.VerifyMobileApi.Status;

/**
 * Ordinal lookup tables used when switching on a {@code VerifyMobileApi.Status}.
 */
public final class AuthStatusMap {
    /**
     * Sized by values().length and created at its declaration, which runs before the static block
     * that fills it.
     */
    public static final int[] $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status = new int[VerifyMobileApi.Status.values().length];
    public static final int[] $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status$;

    static {
        VerifyMobileApi.Status free = VerifyMobileApi.Status.Free;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[free.ordinal()] = 1;
        VerifyMobileApi.Status bound = VerifyMobileApi.Status.Bound;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[bound.ordinal()] = 2;
        VerifyMobileApi.Status oauthBindable = VerifyMobileApi.Status.OAuthBindable;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status[oauthBindable.ordinal()] = 3;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status$ = new int[VerifyMobileApi.Status.values().length];
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status$[free.ordinal()] = 1;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status$[bound.ordinal()] = 2;
        $SwitchMap$com$liulishuo$russell$VerifyMobileApi$Status$[oauthBindable.ordinal()] = 3;
    }
}

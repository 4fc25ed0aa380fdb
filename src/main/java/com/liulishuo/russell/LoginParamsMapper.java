package com.liulishuo.russell;

import android.content.Context;

import kotlin.Pair;

/**
 * Builds password-login parameters by signing the password with the context's pool id. It then
 * packs the uid, the password, the first pair value and the signature together with a request
 * derived from both contexts.
 */
public final class LoginParamsMapper {
   public static final LoginByPassword.Params toLoginParams(AuthContext context, LoginByPassword login, Context androidContext) {
      return buildLoginParams(context, login, androidContext);
   }

   private static final LoginByPassword.Params buildLoginParams(AuthContext context, LoginByPassword login, Context androidContext) {
      Pair sign = AuthFlowKt.buildSignature(login.getPwd(), context.getPoolId());
      // The pair's first element is read through Number as an int; its second element is the
      // signature string.
      int timestampSec = ((Number)sign.component1()).intValue();
      String sig = (String)sign.component2();
      return new LoginByPassword.Params(new LoginByPassword.PwdParams(login.getUid(), login.getPwd(), timestampSec, sig), RequestVerificationCodeKt.RussellRequest(context, false, androidContext));
   }
}

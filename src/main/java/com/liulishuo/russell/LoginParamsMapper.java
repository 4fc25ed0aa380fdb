package com.liulishuo.russell;

import android.content.Context;

import kotlin.Pair;

public final class LoginParamsMapper {
   /**
    * Public entry point; it passes its arguments unchanged to buildLoginParams.
    */
   public static final LoginByPassword.Params toLoginParams(AuthContext context, LoginByPassword $receiver, Context androidContext) {
      return buildLoginParams(context, $receiver, androidContext);
   }

   private static final LoginByPassword.Params buildLoginParams(AuthContext context, LoginByPassword $receiver, Context androidContext) {
      // buildSignature yields a (number, string) pair; the casts below throw ClassCastException if
      // either element has another type.
      Pair sign = AuthFlowKt.buildSignature($receiver.getPwd(), context.getPoolId());
      int intValue = ((Number)sign.component1()).intValue();
      String pwd3 = (String)sign.component2();
      return new LoginByPassword.Params(new LoginByPassword.PwdParams($receiver.getUid(), $receiver.getPwd(), intValue, pwd3), RequestVerificationCodeKt.RussellRequest(context, false, androidContext));
   }
}

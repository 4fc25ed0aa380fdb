package com.liulishuo.russell.wechat;

import android.content.Context;

import com.liulishuo.russell.AuthContext;
import com.liulishuo.russell.Envelope;
import com.liulishuo.russell.internal.Either;

import kotlin.Unit;

/**
 * No fields or setup; results reach the callback as an Either of Throwable or Envelope.
 */
public final class WechatSignInAction extends Object
        implements ue.r_2<Envelope<Object>, AuthContext, Context, ue.l_2<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, ue.a_2<? extends Unit>> {
    public WechatSignInAction() {
        super();
    }
}

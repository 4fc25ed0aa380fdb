package com.liulishuo.russell.wechat;

import android.content.Context;

import com.liulishuo.russell.AuthContext;
import com.liulishuo.russell.Envelope;
import com.liulishuo.russell.internal.Either;

import kotlin.Unit;

/**
 * Carries no state; its callback receives an Either of Throwable or Envelope value.
 */
public final class WechatBindAction extends Object
        implements ue.r_2<Envelope<Object>, AuthContext, Context, ue.l_2<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, ue.a_2<? extends Unit>> {
    public WechatBindAction() {
        super();
    }
}

/*
 * Declares a four-argument Kotlin function shape. Given an Envelope, an AuthContext, a Context and
 * a callback taking an Either of Throwable or Envelope, invoke must return a Function0<Unit>.
 */
package com.liulishuo.russell.wechat;

import android.content.Context;

import com.liulishuo.russell.AuthContext;
import com.liulishuo.russell.Envelope;
import com.liulishuo.russell.internal.Either;

import kotlin.Unit;

public abstract class WechatLoginAction extends Object
        implements kotlin.jvm.functions.Function4<Envelope<Object>, AuthContext, Context, kotlin.jvm.functions.Function1<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, kotlin.jvm.functions.Function0<? extends Unit>> {
    public WechatLoginAction() {
        super();
    }
}

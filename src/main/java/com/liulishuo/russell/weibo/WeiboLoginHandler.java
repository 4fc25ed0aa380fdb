/*
 * Abstract base that fixes a four-argument Kotlin function type: envelope, auth context, Android
 * context and a callback taking an error or an envelope, returning a no-argument function.
 */
package com.liulishuo.russell.weibo;

import android.content.Context;

import com.liulishuo.russell.AuthContext;
import com.liulishuo.russell.Envelope;
import com.liulishuo.russell.internal.Either;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;

public abstract class WeiboLoginHandler implements Function4<Envelope<Object>, AuthContext, Context, Function1<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, Function0<? extends Unit>>{}

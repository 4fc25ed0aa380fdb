package com.liulishuo.russell.qq;

import android.content.Context;

import com.liulishuo.russell.AuthContext;
import com.liulishuo.russell.Envelope;
import com.liulishuo.russell.internal.Either;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

/**
 * An abstract Kotlin Function4. Subclasses supply invoke, taking an Envelope, an AuthContext, a
 * Context and a callback fed an Either of Throwable or Envelope, and returning a Function0.
 */
public abstract class QQRevokeHandler
        implements Function4<Envelope<Object>, AuthContext, Context, Function1<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, Function0<? extends Unit>> {
}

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
 * An abstract four-argument function type. Concrete subclasses implement invoke over an Envelope,
 * an AuthContext, an Android Context and a result callback taking an Either, and they return a
 * Function0.
 */
public abstract class QQRefreshHandler
        implements Function4<Envelope<Object>, AuthContext, Context, Function1<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, Function0<? extends Unit>> {
}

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
 * An abstract Kotlin Function4 whose invoke gets an Envelope, an AuthContext, a Context and a
 * callback for either a Throwable or an Envelope, and returns a Function0 defined by subclasses.
 */
public abstract class QQPayHandler
        implements Function4<Envelope<Object>, AuthContext, Context, Function1<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, Function0<? extends Unit>> {
}

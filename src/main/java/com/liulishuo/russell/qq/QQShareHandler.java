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
 * An abstract handler shaped as a Kotlin Function4. Its invoke receives an Envelope, an
 * AuthContext, an Android Context and an Either callback, and returns a Function0 that subclasses
 * provide.
 */
public abstract class QQShareHandler
        implements Function4<Envelope<Object>, AuthContext, Context, Function1<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, Function0<? extends Unit>> {
}

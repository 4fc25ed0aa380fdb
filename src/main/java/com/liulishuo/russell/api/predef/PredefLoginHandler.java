/*
 * An abstract four-argument Kotlin function. Subclasses implement invoke, which takes an Envelope,
 * an AuthContext, an Android Context and a callback that gets either a Throwable or an Envelope,
 * and returns a Function0.
 */
package com.liulishuo.russell.api.predef;

import android.content.Context;

import com.liulishuo.russell.AuthContext;
import com.liulishuo.russell.Envelope;
import com.liulishuo.russell.internal.Either;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

public abstract class PredefLoginHandler
        implements Function4<Envelope<Object>, AuthContext, Context, Function1<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, Function0<? extends Unit>> {
}

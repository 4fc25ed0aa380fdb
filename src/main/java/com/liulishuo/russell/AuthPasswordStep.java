package com.liulishuo.russell;

import android.content.Context;
import com.liulishuo.russell.internal.Either;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Takes the prior Envelope, AuthContext, Android Context and a callback given Throwable or
 * Envelope; returns a Function0.
 */
public abstract class AuthPasswordStep implements Function4<Envelope<Object>, AuthContext, Context, Function1<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, Function0<? extends Unit>> {
}

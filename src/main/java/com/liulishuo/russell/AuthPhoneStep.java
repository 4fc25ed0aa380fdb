package com.liulishuo.russell;

import android.content.Context;
import com.liulishuo.russell.internal.Either;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Step shape: prior Envelope, AuthContext, Context and an
 * Either-of-Throwable-or-Envelope callback in; a Function0 returned.
 */
public abstract class AuthPhoneStep implements Function4<Envelope<Object>, AuthContext, Context, Function1<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, Function0<? extends Unit>> {
}

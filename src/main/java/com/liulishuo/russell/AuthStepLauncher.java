package com.liulishuo.russell;

import android.content.Context;
import com.liulishuo.russell.internal.Either;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface AuthStepLauncher<T, R> {
    /**
     * Failures reach the callback as the Throwable side of Either; a Function0 is returned.
     */
    Function0<Unit> startStep(AuthContext context, T input, Context androidContext, Function1<? super Either<? extends Throwable, ? extends R>, Unit> callback);
}

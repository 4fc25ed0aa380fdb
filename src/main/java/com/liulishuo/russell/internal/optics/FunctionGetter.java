/*
 * Adapts a Kotlin function into a WGetter: wget passes its input straight to the function and
 * returns the resulting label and Either untouched, without catching anything.
 */
package com.liulishuo.russell.internal.optics;

import com.liulishuo.russell.internal.Either;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

public final class FunctionGetter implements WGetter<Object, Object> {
    final Function1<Object, Pair<String, Either<Throwable, Object>>> function;

    public FunctionGetter(Function1<Object, Pair<String, Either<Throwable, Object>>> function) {
        this.function = function;
    }

    @Override
    public Pair<String, Either<Throwable, Object>> wget(Object input) {
        return this.function.invoke(input);
    }
}

/*
 * A WGetter whose wget ignores its input, runs the stored supplier and wraps the outcome as an
 * Either, paired with a constant String label.
 */
package com.liulishuo.russell.internal.optics;

import com.liulishuo.russell.internal.Either;
import com.liulishuo.russell.internal.Left;
import com.liulishuo.russell.internal.Right;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CatchingGetter implements WGetter<Object, Object> {
    final Function2 handler;
    final Function0<Object> supplier;

    public CatchingGetter(Function2 handler, Function0<Object> supplier) {
        this.handler = handler;
        this.supplier = supplier;
    }

    @Override
    public Pair<String, Either<Throwable, Object>> wget(Object input) {
        Either result;
        // Catching Throwable turns any failure, Errors included, into a Left; a supplier that
        // returns 7 yields Right(7) instead.
        try {
            result = new Right<>(this.supplier.invoke());
        } catch (Throwable error) {
            result = new Left<>(error);
        }

        return TuplesKt.to("", result);
    }
}

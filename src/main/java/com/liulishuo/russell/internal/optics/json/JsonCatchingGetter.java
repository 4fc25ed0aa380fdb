/*
 * The JSON-package twin of CatchingGetter: wget ignores its input, invokes the supplier and
 * reports the result as a constant label paired with an Either.
 */
package com.liulishuo.russell.internal.optics.json;

import com.liulishuo.russell.internal.Either;
import com.liulishuo.russell.internal.Left;
import com.liulishuo.russell.internal.Right;
import com.liulishuo.russell.internal.optics.WGetter;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JsonCatchingGetter implements WGetter<Object, Object> {
    final Function2 handler;
    final Function0<Object> supplier;

    public JsonCatchingGetter(Function2 handler, Function0<Object> supplier) {
        this.handler = handler;
        this.supplier = supplier;
    }

    @Override
    public Pair<String, Either<Throwable, Object>> wget(Object input) {
        Either result;
        try {
            // Any Throwable from the supplier becomes a Left instead of escaping wget; a supplier
            // that returns a string s gives Right(s).
            result = new Right<>(this.supplier.invoke());
        } catch (Throwable error) {
            result = new Left<>(error);
        }

        return TuplesKt.to("", result);
    }
}

/*
 * A WSetter decorator that runs the new value through a transform before delegating the write.
 */
package com.liulishuo.russell.internal.optics;

import com.liulishuo.russell.internal.Either;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

/**
 * Setter that transforms the new value before delegating to another setter.
 */
public final class ComposedSetter implements WSetter<Object, Object> {
    final WSetter<Object, Object> setter;
    final Function1<Object, Object> transform;

     public ComposedSetter(WSetter<Object, Object> setter, Function1<Object, Object> transform) {
        this.setter = setter;
        this.transform = transform;
    }

    @Override
    public Pair<String, Either<Throwable, Object>> wset(Object input, Object newValue) {
        // Only newValue is transformed; input and the delegate's returned Pair pass through as
        // they are, and an exception thrown by the transform propagates. With transform x ->
        // x.toString(), wset(obj, 4) calls setter.wset(obj, "4").
        return this.setter.wset(
                input,
                this.transform.invoke(newValue)
        );
    }
}

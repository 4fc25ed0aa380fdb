/*
 * An abstract Future of Object; subclasses supply the Future methods, and the class also carries a
 * static resolve helper.
 */
package com.liulishuo.russell.internal;

import java.util.concurrent.Future;

public abstract class PendingFuture implements Future<Object> {

    public static final Object resolve(PendingFuture future) {
        throw null;
    }
}

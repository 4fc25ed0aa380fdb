/*
 * A generic subscription contract: subscribe takes a callback for T values and returns a
 * Function0.
 */
package com.liulishuo.russell.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * The stream(pipe) can be subscribed.
 */
public interface Subscribable<T> {
    Function0<Unit> subscribe(Function1<? super T, Unit> theSubscriber);
}

/*
 * Holds a current value under the object's lock and hands every new value to a pipe, which callers
 * reach through getPipe as a Subscribable.
 */
package com.liulishuo.russell.internal;

import kotlin.Unit;

public final class SyncState<T> {
    private final Pipe<T> pipe;

    private T value;

    public SyncState(T theValue) {
        value = theValue;
        pipe = new Pipe<>();
    }

    public final Subscribable<T> getPipe() {
        return pipe;
    }

    public final T getValue() {
         synchronized (this) {
             return value;
         }
    }

    public final void setValue(final T theEvent) {
        // Storing and publishing share one lock, so a getValue on another thread waits until
        // publish returns.
        synchronized (this) {
            value = theEvent;
            pipe.publish(theEvent);
            Unit unit = Unit.INSTANCE;
        }
    }
}

/*
 * Single mutable slot for a value of type T. getValue returns null before any setValue and after
 * clear.
 */
package com.liulishuo.russell.ui.real_name;

final class ValueHolder<T> {
    public final void clear() {
        this.value = null;
    }

    public final T getValue() {
        return this.value;
    }

    public final void setValue(T data) {
        this.value = data;
    }

    public ValueHolder() {
    }

    private T value;
}

/*
 * Read-write access to one value of type T through get() and set().
 */
package com.liulishuo.center.utils;

public interface ValueHolder<T> {
    T get();
    void set(T value);
}

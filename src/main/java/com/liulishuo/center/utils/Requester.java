/*
 * A generic trigger whose type parameter T is neither taken nor returned by request().
 */
package com.liulishuo.center.utils;

public interface Requester<T> {
    void request();
}

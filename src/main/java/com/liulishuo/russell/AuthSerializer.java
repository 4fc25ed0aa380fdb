/*
 * Turns any data value into a String, with the auth value passed alongside.
 */
package com.liulishuo.russell;

public interface AuthSerializer<A> {
    <T> String serialize(A auth, T data);
}

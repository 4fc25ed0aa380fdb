/*
 * Request contract: takes an auth value, a path and a Class token, and yields either a Throwable
 * or a T.
 */
package com.liulishuo.russell;

import com.liulishuo.russell.internal.Either;

public interface AuthRequester<A> {
    <T> Either<Throwable, T> request(A auth, String path, Class<T> method);
}

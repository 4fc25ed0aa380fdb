/*
 * Receives a chain's final result; by default onResult ignores it.
 */
package com.liulishuo.russell.api.generic

import com.liulishuo.russell.internal.Either

interface ResultSink<R> {
    fun onResult(result: Either<Throwable, R>) {
    }
}

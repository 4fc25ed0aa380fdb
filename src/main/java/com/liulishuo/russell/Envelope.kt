/*
 * Wraps a step result with the list of AuthMarker descriptors; a Processor takes an upstream
 * Envelope and reports the next one, or a Throwable, through its callback.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either

typealias ProcessorSuccess<T> = Envelope<T>

/** A step of a sign-in flow: it gets the upstream envelope and hands its own on. */
typealias Processor<T, R> = (Envelope<T>, AuthContext, Context, (Either<Throwable, Envelope<R>>) -> Unit) -> () -> Unit

class Envelope<out T>(val descriptors: List<AuthMarker>,
                      val result: T) {

    /**
     * Keeps the descriptor list unchanged and swaps only the result, so markers carry over to
     * later steps.
     */
    fun <R> withResult(result: R): Envelope<R> {
        return Envelope(descriptors, result)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Envelope<*>) return false

        if (descriptors != other.descriptors) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = descriptors.hashCode()
        // A null result adds 0 instead of its hash.
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "ProcessorSuccess(descriptors=$descriptors, result=$result)"
    }

}

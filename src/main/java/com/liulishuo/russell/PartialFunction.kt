/*
 * A function meant to be called only where isDefinedAt returns true. empty() returns one shared
 * object that is defined nowhere and throws IllegalArgumentException when invoked. It is cast
 * unchecked to any types.
 */
package com.liulishuo.russell

interface PartialFunction<in I, out O> : (I) -> O {
    private object EmptyPartialFunction : PartialFunction<Any?, Any?> {
        override fun invoke(input: Any?): Any? {
            throw IllegalArgumentException("empty is not defined at $input")
        }

        override fun isDefinedAt(input: Any?): Boolean {
            return false
        }
    }

    fun isDefinedAt(input: I): Boolean

    companion object {
        fun <I, O> empty(): PartialFunction<I, O> = EmptyPartialFunction as PartialFunction<I, O>
    }
}

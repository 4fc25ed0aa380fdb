/*
 * Computes its result once, from the first argument passed, under double-checked locking; later
 * calls return that cached value whatever their argument.
 */
package com.liulishuo.russell.internal

abstract class MemoizedFunction<A, B : Any> : ValueHolder<B>(), (A) -> B {

    override fun invoke(a: A): B {
        if (value === ValueHolder.Sentinel.instance) {
            synchronized(this) {
                if (value === ValueHolder.Sentinel.instance) { value = compute(a) }
            }
        }
        return value as B
    }

    abstract fun compute(a: A): B

    companion object
}

/*
 * Helpers for combining partial functions. invokeOrPass returns the input unchanged where the
 * function is undefined. orElse tries the receiver first and g second, and counts as defined if
 * either one is.
 */
package com.liulishuo.russell

internal fun <A> PartialFunction<A, A>.invokeOrPass(): (A) -> A {
    return {
        if (this.isDefinedAt(it)) {
            this.invoke(it)
        } else it
    }
}

internal fun <A, B> PartialFunction<A, B>.orElse(g: PartialFunction<A, B>): PartialFunction<A, B> {
    return object : PartialFunction<A, B> {
        override fun invoke(input: A): B {
            // If neither function is defined, g is still invoked, so an empty g throws.
            val f = (if (this@orElse.isDefinedAt(input)) {
                this@orElse
            } else g)
            return f.invoke(input)
        }
        override fun isDefinedAt(input: A): Boolean {
            return (this@orElse.isDefinedAt(input) || g.isDefinedAt(input))
        }
    }
}

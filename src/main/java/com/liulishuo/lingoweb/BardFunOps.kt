package com.liulishuo.lingoweb

import kotlin.jvm.JvmInline

@JvmInline
value class BardFunOps<in A, out B>(val fn: (Bard, A, (B?, Throwable?) -> Unit) -> Unit) : (Bard, A, (B?, Throwable?) -> Unit) -> Unit {

    override fun invoke(bard: Bard, a: A, cb: (B?, Throwable?) -> Unit) = fn(bard, a, cb)

    // Maps a non-null result through g; a null result is passed on as null together with the error.
    internal fun <C> andThen(g: (B) -> C): BardFunOps<A, C> =
        BardFunOps { bard, a, cb ->
            fn(bard, a) { b, e -> cb(if (b != null) g(b) else null, e) }
        }

    // Converts the input with g before running fn.
    internal fun <C> compose(g: (C) -> A): BardFunOps<C, B> =
        BardFunOps { bard, c, cb ->
            fn(bard, g(c), cb)
        }

    // Chains g on a non-null result; otherwise reports the error with a null result.
    internal fun <C> flatmap(g: (Bard, B, (C?, Throwable?) -> Unit) -> Unit): BardFunOps<A, C> =
        BardFunOps { bard, a, cb ->
            fn(bard, a) { b, e ->
                if (b != null) {
                    // g gets the same bard and the final cb, so its result and error reach the
                    // caller unchanged.
                    g(bard, b, cb)
                } else {
                    // A null result stops the chain, and e is forwarded as it is, even when null.
                    cb(null, e)
                }
            }
        }

}

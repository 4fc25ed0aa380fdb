/*
 * Builds optics whose get and set return a log string paired with an Either of error or value, and
 * combinators that chain or pair them. Each combinator runs its first optic and stops at the first
 * Left, returning that step's log and error. Otherwise it feeds the Right value to the next optic
 * and merges the two logs through its combine function. Prism composition reads the current part,
 * updates it with the inner setter and writes it back, and splits into both branches when the
 * prism is a BranchPrism.
 */
package com.liulishuo.russell.internal.optics

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.asFunction
import com.liulishuo.russell.internal.stringWriterM

internal object OpticsUtilities {
    /**
     * Passes any non-null whole through as Right with an empty log; a null whole becomes a Left
     * holding the failed requireNotNull exception.
     */
    val valueGetter: WGetter<Any?, Any> = NonNullGetter(stringWriterM.asFunction())

    /**
     * Ignores the whole and returns the new value as Right with an empty log.
     */
    val valueSetter: WSetter<Any?, Any?> = ValueSetter(stringWriterM.asFunction())

    val valuePrism = WPrism.Companion.prismOf(valueGetter, valueSetter as WSetter<Any?, Any>)

    fun <A, B, C> WPrism<A, B>.composeWith(
        g: WSetter<B, C>
    ): WSetter<A, C> {
        // The arguments are swapped, so PrismSetter puts the outer prism's log before the inner
        // setter's: an inner log of "a" and an outer log of "b" give "ba".
        val combine = { x: String, y: String -> y + x }.asFunction()
        val prism = this.thisPrism
        // a branching prism writes through both of its branches
        return if (prism is BranchPrism) PhantomWSetter(
            prism.first.composeWith(g),
            prism.second.composeWith(g)
        ) else PrismSetter(combine, this, g)
    }

    @Suppress("UNCHECKED_CAST")
    fun <A, B, C> WGetter<A, B>.composeWith(
        g: WGetter<B, C>
    ): WGetter<A, C> {
        val combine = stringWriterM.asFunction()
        val get = this::wget
        return FunctionGetter { whole: Any? ->
            val pair = get(whole as A)
            // On Left the second getter never runs, and the first getter's log and error are
            // returned as they are.
            when (val result = pair.second) {
                is Right -> g.wget(result.value).let { it.copy(first = combine(pair.first, it.first)) } as Pair<String, Either<Throwable, Any?>>
                is Left -> pair as Pair<String, Either<Throwable, Any?>>
            }
        } as WGetter<A, C>
    }

    /**
     * Its combine keeps only the second log, so a successful result drops the first setter's log.
     */
    fun <A, B, C> WSetter<A, B>.zipSetter(
        g: WSetter<A, C>
    ): WSetter<A, Pair<B, C>> =
        ZipSetter({ _: String, x: String -> x }.asFunction(), this, g)

    /**
     * Follows the same log rule as zipSetter: a successful pair carries only the second getter's
     * log.
     */
    fun <A, B, C> WGetter<A, B>.zipGetter(
        g: WGetter<A, C>
    ): WGetter<A, Pair<B, C>> =
        ZipGetter({ _: String, x: String -> x }.asFunction(), this, g)

    class PrismSetter<U, V, W>(
        private val combine: (String, String) -> String,
        private val prism: WPrism<U, V>,
        private val setter: WSetter<V, W>
    ) : WSetter<U, W> {
        @Suppress("UNCHECKED_CAST")
        override fun wset(whole: U, newValue: W): Pair<String, Either<Throwable, U>> {
            // the current part, or null when the whole is null or the prism does not match
            val current = (whole?.let { prism.wget(it) }?.second as? Right<*>)?.value
            val written = setter.wset(current as V, newValue)
            // An inner failure returns its own log and error and leaves the whole unwritten.
            return when (val result = written.second) {
                is Right -> prism.wset(whole, result.value).let { it.copy(first = combine(written.first, it.first)) }
                is Left -> written as Pair<String, Either<Throwable, U>>
            }
        }
    }

    class ValueSetter<V>(
        private val combine: (String, String) -> String
    ) : WSetter<V, V> {
        override fun wset(whole: V, newValue: V): Pair<String, Either<Throwable, V>> =
            "" to Right(newValue)
    }

    class ZipGetter<U, V, W>(
        private val combine: (String, String) -> String,
        private val firstGetter: WGetter<U, V>,
        private val secondGetter: WGetter<U, W>
    ) : WGetter<U, Pair<V, W>> {
        override fun wget(
            whole: U
        ): Pair<String, Either<Throwable, Pair<V, W>>> {
            val firstResult = firstGetter.wget(whole)
            // If the first getter fails, the early return skips the second getter and keeps only
            // the first log.
            val next: Pair<String, Either<Throwable, Pair<V, W>>> = when (val firstValue = firstResult.second) {
                is Right -> {
                    val secondResult = secondGetter.wget(whole)
                    when (val secondValue = secondResult.second) {
                        is Right -> secondResult.first to Right(firstValue.value to secondValue.value)
                        is Left -> secondResult.first to Left(secondValue.value)
                    }
                }
                is Left -> return firstResult.first to Left(firstValue.value)
            }
            // This line is reached only when the first getter succeeded; with the zip combine it
            // keeps the second getter's log.
            return next.copy(first = combine(firstResult.first, next.first))
        }
    }

    class NonNullGetter(
        private val combine: (String, String) -> String
    ) : WGetter<Any?, Any> {
        /**
         * Any exception is caught into a Left, and the log is always empty.
         */
        override fun wget(whole: Any?): Pair<String, Either<Throwable, Any>> =
            "" to try {
                requireNotNull(whole) { "nonnull check failed" }
                Right(whole)
            } catch (e: Throwable) {
                Left(e)
            }
    }

    class ZipSetter<U, V, W>(
        private val combine: (String, String) -> String,
        private val firstSetter: WSetter<U, V>,
        private val secondSetter: WSetter<U, W>
    ) : WSetter<U, Pair<V, W>> {
        override fun wset(
            whole: U,
            newValue: Pair<V, W>
        ): Pair<String, Either<Throwable, U>> {
            val (firstValue, secondValue) = newValue
            val firstResult = firstSetter.wset(whole, firstValue)
            // The second setter writes into the whole already updated by the first, so both writes
            // appear in the result.
            return when (val result = firstResult.second) {
                is Right -> secondSetter.wset(result.value, secondValue).let { it.copy(first = combine(firstResult.first, it.first)) }
                is Left -> firstResult
            }
        }
    }
}

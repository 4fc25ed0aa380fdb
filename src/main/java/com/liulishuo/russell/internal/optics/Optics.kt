/*
 * Builds and combines getters, setters and prisms whose reads yield a log string paired with an
 * Either result. Composition goes through decorate, which applies it to both sides of a
 * BranchPrism, so branched optics stay branched. Store prisms over Unit read and write through the
 * current Accessor, or the default one when none is set, keyed by the property name or "store".
 */
package com.liulishuo.russell.internal.optics

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import kotlin.reflect.KProperty

infix fun <A, B, C> WGetter<A, B>.composeGetters(g: WGetter<B, C>): WGetter<A, C> = with(OpticsUtilities) { this@composeGetters.composeWith(g) }

infix fun <A, B, C> WPrism<A, B>.composePrisms(other: WPrism<B, C>) = composeWithSetter(other, other)

fun <A, B, C> WPrism<A, B>.composeWithSetter(otherGetter: WGetter<B, C>, otherSetter: WSetter<B, C>): WPrism<A, C> = decorate {
    WPrism.Companion.prismOf(
        with(OpticsUtilities) { composeWith(otherGetter) },
        with(OpticsUtilities) { composeWith(otherSetter) }
    )
}

/**
 * Example: decorating BranchPrism(p, q) yields BranchPrism(composition(p), composition(q)), and
 * nested branches recurse until a plain prism is reached.
 */
infix fun <A, B, C> WPrism<A,B>.decorate(composition: WPrism<A, B>.() -> WPrism<A, C>): WPrism<A, C> = when (val prism: WPrism<A, B> = thisPrism) {
    is BranchPrism<A, B> -> with(prism) { BranchPrism(first.decorate(composition), second.decorate(composition)) }
    else -> composition(this)
}

fun <T> identityGetter(): WGetter<T?, T> = OpticsUtilities.valueGetter as WGetter<T?, T>

fun <T> WPrism<Unit, T>.readStore(): T = (Accessor.get() ?: Accessor.DefaultAccessor).get(this, "store")

operator fun <R> WGetter<Unit, R>.getValue(thisRef: Any?, property: KProperty<*>): R? = (Accessor.get() ?: Accessor.DefaultAccessor).get(this, property.name)

/**
 * Delegates reads to getter and writes to setter, so any getter/setter pair becomes one prism.
 */
fun <A, B> WPrism.CompanionObject.prismOf(getter: WGetter<A, B>, setter: WSetter<A, B>): WPrism<A, B> = object : WPrism<A, B>, WGetter<A, B> by getter, WSetter<A, B> by setter {}

fun <A, B, C> WPrism<A, B>.mapIso(forwardFun: (input: B) -> C, backwardFun: (input: C) -> B?): WPrism<A, C> {
    return decorate {
        // Reads map a Right through forwardFun and keep the log; writes are built by
        // ComposedSetter from this prism as setter and from backwardFun.
        WPrism.Companion.prismOf(
            FunctionGetter { input: Any? ->
                val (log, either) = wget(input as A)
                val mapped: Either<Throwable, C> = when (either) {
                    is Right -> Right(forwardFun(either.value))
                    is Left -> either
                }
                log to mapped as Either<Throwable, Any?>
            } as WGetter<A, C>,
            ComposedSetter(this as WSetter<Any?, Any?>, backwardFun as (Any?) -> Any?) as WSetter<A, C>
        )
    }
}

fun <T> identityPrism(): WPrism<T?, T> = OpticsUtilities.valuePrism as WPrism<T?, T>

/**
 * Pairs two store prisms into one BranchPrism, so later decorate calls apply to both.
 */
infix fun <A> WPrism<Unit, A>.phantomPair(y: WPrism<Unit, A>): BranchPrism<Unit, A> = BranchPrism(this, y)

fun <T> identitySetter(): WSetter<T?, T> = OpticsUtilities.valueSetter as WSetter<T?, T>

infix fun <T> WPrism<Unit, T>.writeStore(value: T): Unit = (Accessor.get() ?: Accessor.DefaultAccessor).set(this, value, "store")

/**
 * Casts the nullable delegated value to R before storing, using the property name as the key.
 */
@Suppress("UNCHECKED_CAST")
operator fun <R> WSetter<Unit, R>.setValue(thisRef: Any?, property: KProperty<*>, value: R?): Unit = (Accessor.get() ?: Accessor.DefaultAccessor).set(this, value as R, property.name)

/**
 * What a store prism holds, as a property (so that a reference to it can name the store).
 */
val <T> WPrism<Unit, T>.store: T get() = readStore()

/**
 * A getter of what [f] makes of this getter's value; a failed read stays failed.
 */
fun <A, B, C> WGetter<A, B>.map(f: (B) -> C): WGetter<A, C> = WGetter { input: A ->
    val (log, either) = wget(input)
    log to when (either) {
        is Right -> Right(f(either.value))
        is Left -> either
    }
}

package com.liulishuo.russell.internal.optics

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import kotlin.reflect.KProperty

infix fun <A : Any, B : Any, C : Any> WGetter<A, B>.composeGetters(g: WGetter<B, C>): WGetter<A, C> = OpticsUtilities.composeGetters(this, g)

infix fun <A : Any, B : Any, C : Any> WPrism<A, B>.composePrisms(other: WPrism<B, C>) = composeWithSetter(other, other)

/**
 * Built through decorate, so each branch of a BranchPrism gets the composition.
 */
fun <A : Any, B : Any, C : Any> WPrism<A, B>.composeWithSetter(otherGetter: WGetter<B, C>, otherSetter: WSetter<B, C>): WPrism<A, C> = decorate {
    WPrism.prismOf(
        OpticsUtilities.composeGetters(this, otherGetter),
        OpticsUtilities.composeSetters(this, otherSetter)
    )
}

/**
 * Recurses into both branches of a BranchPrism; any other prism gets the composition applied once.
 */
infix fun <A : Any, B : Any, C: Any> WPrism<A,B>.decorate(composition: WPrism<A, B>.() -> WPrism<A, C>): WPrism<A, C> = when (val prism: WPrism<A, B> = thisPrism) {
    is BranchPrism<A, B> -> with(prism) { BranchPrism(first.decorate(composition), second.decorate(composition)) }
    else -> composition(this)
}

/**
 * One shared instance serves every T through an unchecked cast.
 */
fun <T : Any> identityGetter(): WGetter<T?, T> = OpticsUtilities.valueGetter as WGetter<T?, T>

/**
 * Uses StoreContext.Default when no current context is set; "store" is the label.
 */
fun <T: Any> WPrism<Unit, T>.readStore(): T = (StoreContext.current.get() ?: StoreContext.Default).accessor().get(this, "store")

/**
 * The property name is the label passed to the accessor.
 */
operator fun <R: Any> WGetter<Unit, R>.getValue(thisRef: Any?, property: KProperty<*>): R = (StoreContext.current.get() ?: StoreContext.Default).accessor().get(this, property.name)

/**
 * Getter and setter are delegated as given, with nothing added.
 */
fun <A : Any, B : Any> WPrism.Companion.prismOf(getter: WGetter<A, B>, setter: WSetter<A, B>): WPrism<A, B> = object : WPrism<A, B>, WGetter<A, B> by getter, WSetter<A, B> by setter {}

fun <A : Any, B : Any, C : Any> WPrism<A, B>.mapIso(forwardFun: (input: B) -> C, backwardFun: (input: C) -> B): WPrism<A, C> {
    return decorate {
        WPrism.prismOf(
            FunctionGetter { input: A ->
                val (log, either) = wget(input)
                // A Left passes through unchanged and forwardFun is not called.
                val mapped: Either<Throwable, C> = when (either) {
                    is Right -> Right(forwardFun(either.value))
                    is Left -> either
                }
                log to mapped
            },
            ComposedSetter(this, backwardFun)
        )
    }
}

fun <T : Any> identityPrism(): WPrism<T?, T> = OpticsUtilities.valuePrism as WPrism<T?, T>

infix fun <A : Any> WPrism<Unit, A>.phantomPair(y: WPrism<Unit, A>): BranchPrism<Unit, A> = BranchPrism(this, y)

fun <T : Any> identitySetter(): WSetter<T?, T> = OpticsUtilities.valueSetter as WSetter<T?, T>

infix fun <T> WPrism<Unit, T>.writeStore(value: T): Unit = (StoreContext.current.get() ?: StoreContext.Default).accessor().set(this, value, "store")

operator fun <R> WSetter<Unit, R>.setValue(thisRef: Any?, property: KProperty<*>, value: R): Unit = (StoreContext.current.get() ?: StoreContext.Default).accessor().set(this, value, property.name)

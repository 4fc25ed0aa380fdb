/*
 * Builds WPrism values over a KMutableProperty0, with reads going through a CatchingGetter and
 * writes through FieldPrismSetter, both given stringWriterM.asFunction() as their first argument.
 * fromValue wraps a single value in a property with mutablePropertyOf and hands it to
 * fromProperty. Setter failures are captured as results instead of being thrown.
 */
package com.liulishuo.russell.internal.optics

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.asFunction
import com.liulishuo.russell.internal.mutablePropertyOf
import com.liulishuo.russell.internal.stringWriterM
import kotlin.reflect.KMutableProperty0

/**
 * The factory for creating prisms
 */
object PrismFactory {
    /**
     * Create the prism from the [KMutableProperty0]
     */
    fun <A> fromProperty(p: KMutableProperty0<A>): WPrism<Unit, A> = WPrism.Companion.prismOf(
        CatchingGetter(stringWriterM.asFunction(), p) as WGetter<Unit, A>,
        FieldPrismSetter(stringWriterM.asFunction(), p)
    )
    
    /**
     * Creates the prism from one value, this value will be held in a [KMutableProperty0]
     */
    @Suppress("UNCHECKED_CAST")
    fun <A> fromValue(o: A?): WPrism<Unit, A> = fromProperty(mutablePropertyOf(o)) as WPrism<Unit, A>
    
    class FieldPrismSetter<A>(
        private val hand: (String, String) -> String,
        private val property: KMutableProperty0<A>
    ) : WSetter<Unit, A> {
        override fun wset(o: Unit, i: A): Pair<String, Either<Throwable, Unit>> {
            // Any Throwable from the property setter, errors included, becomes Left(e), so callers
            // such as Accessor.setWithResult can log it instead of propagating it.
            val result: Either<Throwable, Unit> = try {
                property.set(i)
                Right(Unit)
            } catch (e: Throwable) {
                Left(e)
            }
            return "" to result
        }
    }
}

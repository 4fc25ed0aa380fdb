package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.composePrisms
import com.liulishuo.russell.internal.optics.identityPrism
import kotlin.reflect.KProperty

/**
 * Delegates that map properties to the fields of a json object
 */
object JsonFields {
    /**
     * the delegate that maps one value to a field in json object
     * @receiver the prism to get a [T] value from a [Json] value
     * @param thisRef the prism to get a [Map] value from a [Unit] value
     * @param prop the property, whose name is the field's name
     */
    operator fun <T> WPrism<Json, T>.provideDelegate(
        thisRef: WPrism<Unit, Map<String, *>>,
        prop: KProperty<*>
    ): WPrism<Unit, T> = thisRef
        .composePrisms(identityPrism<Map<String, *>>() as WPrism<Map<String, *>, Map<String, *>>)
        .composePrisms(Json.Utilities.fieldPrism(prop.name))
        .composePrisms(this)
    
    /**
     * the delegate that maps one value to a field in json object
     * @receiver the prism to get an [A] value from a [Json] value and
     *  the function that turns the resulting prism into [B]
     * @param thisRef the prism to get a [Map] value from a [Unit] value
     * @param prop the property, whose name is the field's name
     */
    operator fun <A, B: Any> Pair<WPrism<Json, A>, (WPrism<Unit, A>) -> B>.provideDelegate(
        thisRef: WPrism<Unit, Map<String, *>>,
        prop: KProperty<*>
    ): Lazy<B> = lazy {
        // Inside lazy, the prism is composed and second is called only on first access, and at
        // most once per delegated property.
        second(
            thisRef
                .composePrisms(identityPrism<Map<String, *>>() as WPrism<Map<String, *>, Map<String, *>>)
                .composePrisms(Json.Utilities.fieldPrism(prop.name))
                .composePrisms(first)
        )
    }

    /**
     * the delegate that maps one value to the field named after [prop], read through [prism]
     */
    fun <T> jsonField(prism: WPrism<Json, T>, thisRef: WPrism<Unit, Map<String, *>>, prop: KProperty<*>): WPrism<Unit, T> =
        prism.provideDelegate(thisRef, prop)
}

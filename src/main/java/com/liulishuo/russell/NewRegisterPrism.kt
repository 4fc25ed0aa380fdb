/*
 * Reads an optional isNewRegister flag from a map of values, delegating all WPrism behaviour to
 * the wrapped store.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.optics.PrismFactory
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate

class NewRegisterPrism(private val store: WPrism<Unit, Map<String, Any?>>)
    : WPrism<Unit, Map<String, Any?>> by store {

    /**
     * Builds the store from a plain map through PrismFactory.fromValue.
     */
    constructor(values: Map<String, Any?>)
            : this(PrismFactory.fromValue(values))

    // May be null
    val isNewRegister: Boolean? by Json.Bool

}

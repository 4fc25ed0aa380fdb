/*
 * A mutable slot for a PartialFunction, starting as the empty one, which is defined nowhere.
 */
package com.liulishuo.russell

class PartialFunctionHolder<I, O> {
    var function: PartialFunction<I, O> = PartialFunction.empty()

    fun typed(): PartialFunction<I, O> = function
}

/*
 * RxJava mapper that unwraps an Either and returns the held value, whether Left or Right. io()
 * uses it to pass pending Left values to its setter.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.functions.Function

object EitherValueMapper : Function<Either<Any?, Any?>, Any?> {
    override fun apply(it: Either<Any?, Any?>): Any? =
        when (it) {
            is Left -> it.value
            is Right -> it.value
        }
}

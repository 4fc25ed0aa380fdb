/*
 * RxJava predicate that keeps Left values of an Either and rejects Right. io() uses it to pick out
 * the values pushed from outside for its setter.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.functions.Predicate

object IsLeftFilter : Predicate<Either<Any?, Any?>> {
    override fun test(it: Either<Any?, Any?>): Boolean {
        val isRight = when (it) {
            is Left -> false
            is Right -> true
        }
        return !isRight
    }
}

/*
 * RxJava predicate that passes only Right values; the Boolean inside is ignored, so Right(false)
 * still passes.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

private object SuccessPredicate : io.reactivex.functions.Predicate<Either<Boolean, Boolean>> {
    override fun test(it: Either<Boolean, Boolean>): Boolean = when (it) {
        is Left -> false
        is Right -> true
    }
}

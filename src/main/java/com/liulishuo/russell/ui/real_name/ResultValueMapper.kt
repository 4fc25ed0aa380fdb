/*
 * RxJava mapping that drops the Left/Right distinction and returns the Boolean carried by either
 * side.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

private object ResultValueMapper : io.reactivex.functions.Function<Either<Boolean, Boolean>, Boolean> {
    /**
     * Left(true) and Right(true) both map to true.
     */
    override fun apply(it: Either<Boolean, Boolean>): Boolean = when (it) {
        is Left -> it.value
        is Right -> it.value
    }
}

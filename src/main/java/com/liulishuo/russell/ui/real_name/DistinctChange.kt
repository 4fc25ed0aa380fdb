package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

// Skips a read value that equals the pending (Left) value; any other value becomes the new Right.
object DistinctChange : BiFunction<Any?, Either<Any?, Any?>, Observable<Either<Any?, Any?>>> {
    override fun apply(next: Any?, curr: Either<Any?, Any?>): Observable<Either<Any?, Any?>> {
        val current = when (curr) {
            is Left -> curr.value
            is Right -> curr.value
        }
        // Only a pending Left is compared. Repeated reads while in Right are still emitted.
        if (curr is Left && current == next) return Observable.empty()
        return Observable.just(Right(next))
    }
}

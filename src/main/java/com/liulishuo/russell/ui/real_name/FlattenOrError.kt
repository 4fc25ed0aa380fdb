/*
 * Turns an Either into an Observable. Right emits its value once and completes, while Left becomes
 * a stream error carrying its throwable. flatten() applies it through switchMap.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.Observable
import io.reactivex.functions.Function

object FlattenOrError : Function<Either<Throwable, Any?>, Observable<Any?>> {
    override fun apply(it: Either<Throwable, Any?>): Observable<Any?> =
        when (it) {
            is Left -> Observable.error(it.value)
            is Right -> Observable.just(it.value)
        }
}

/*
 * RxJava mapper that returns the given Observable unchanged, so switchMap can flatten a stream of
 * Observables built earlier, as io() does.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.internal.Either
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object IdentityMapper : Function<Observable<Either<Any?, Any?>>, ObservableSource<Either<Any?, Any?>>> {
    override fun apply(it: Observable<Either<Any?, Any?>>): ObservableSource<Either<Any?, Any?>> = it
}

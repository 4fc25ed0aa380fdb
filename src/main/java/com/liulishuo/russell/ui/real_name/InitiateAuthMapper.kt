/*
 * For each trigger event, starts the activity-based authorization flow and turns its HuaweiResult
 * into either an error or an implicit OAuth start for the platform mappers.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.ui.ActivityProcessor
import com.liulishuo.russell.ui.HuaweiResult

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class InitiateAuthMapper<T, R>(
    private val authApi: AuthApiDelegate2,
    private val scope: LoginInvokeScope
) : Function<Unit, Observable<Either<Throwable, InitiateOAuthImplicit>>> {

    override fun apply(it: Unit): Observable<Either<Throwable, InitiateOAuthImplicit>> {
        return with(authApi) {
            // The fragment's activity is passed twice, and the fragment must be attached or
            // requireActivity throws; the Single is converted to an Observable so it can be
            // returned per trigger.
            toSingle(
                ActivityProcessor,
                scope.outer.fragment.requireActivity(),
                scope.outer.fragment.requireActivity()
            )
        }.toObservable().map(
            Function<HuaweiResult, Either<Throwable, InitiateOAuthImplicit>> {
                // predefProvider.fill produces an Either, so a Left Throwable reaches downstream
                // as an ordinary item, not an RxJava error.
                scope.outer.predefProvider.fill(it)
            }
        )
    }
}

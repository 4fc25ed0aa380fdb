/*
 * Returns the given Observable unchanged, so guardedBy's flatMap just flattens the one-item or
 * empty Observables.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 不转换
 */
internal class IdentityObservableMapper<T> : Function<Observable<T>, Observable<T>> {

    override fun apply(it: Observable<T>): Observable<T> {
        return it
    }

}

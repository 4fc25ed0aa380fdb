/*
 * Yields a one-item Observable when the gate flag is true and an empty one otherwise, so guardedBy
 * can flatten it.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * 仅在 gate 为 true 时转发元素
 */
internal class GatedEmissionFunction<T> : BiFunction<T, Boolean, Observable<T>> {

    override fun apply(t: T, u: Boolean): Observable<T> {
        return if (u) Observable.just(t) else Observable.empty()
    }

}

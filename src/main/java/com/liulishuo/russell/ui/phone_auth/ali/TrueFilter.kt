/*
 * Predicate that keeps only true values when filtering Booleans.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.functions.Predicate

internal object TrueFilter : Predicate<Boolean> {
    override fun test(it: Boolean): Boolean = it
}

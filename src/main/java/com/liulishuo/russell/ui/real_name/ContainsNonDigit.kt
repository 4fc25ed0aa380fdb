/*
 * RxJava predicate that is true when the string has at least one non-digit character.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Predicate

object ContainsNonDigit : Predicate<String> {
    override fun test(it: String): Boolean {
        return it.contains("[^\\d]".toRegex())
    }
}

/*
 * True when the text is not made of 0 to 11 digits, for example "1380013800a" or any 12-digit
 * string.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Predicate

object NotValidPhoneLength : Predicate<String> {
    override fun test(it: String): Boolean {
        return it.matches("^\\d{0,11}$".toRegex()).not()
    }
}

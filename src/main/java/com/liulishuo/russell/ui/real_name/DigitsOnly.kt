/*
 * RxJava mapper that removes every non-digit character, so "+86 138" becomes "86138".
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Function

object DigitsOnly : Function<String, String> {
    override fun apply(it: String): String {
        return it.replace("[^\\d]".toRegex(), "")
    }
}

/*
 * Removes every non-digit character. Input for +86 goes through it before being truncated to 11
 * digits.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Function

object StripNonDigits : Function<String, String> {
    override fun apply(it: String): String {
        return it.replace("[^\\d]".toRegex(), "")
    }
}

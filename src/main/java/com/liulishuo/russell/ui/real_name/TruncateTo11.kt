/*
 * Keeps at most the first 11 characters, so a 13-character string loses its last two. Shorter
 * input is returned whole.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Function
import kotlin.math.min

object TruncateTo11 : Function<String, String> {
    override fun apply(it: String): String {
        return it.substring(0, min(it.length, 11))
    }
}

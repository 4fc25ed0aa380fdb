/*
 * RxJava mapping that yields true for any text with at least one character.
 */
package com.liulishuo.russell.ui.real_name

private object NonEmptyTextMapper : io.reactivex.functions.Function<CharSequence, Boolean> {

    override fun apply(it: CharSequence): Boolean = !it.isEmpty()
}

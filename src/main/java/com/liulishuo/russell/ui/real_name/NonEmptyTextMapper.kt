package com.liulishuo.russell.ui.real_name

private object NonEmptyTextMapper : je.o<CharSequence, Boolean> {

    /**
     * True for any text of length one or more, including whitespace-only text.
     */
    override fun apply(it: CharSequence): Boolean = !it.isEmpty()
}

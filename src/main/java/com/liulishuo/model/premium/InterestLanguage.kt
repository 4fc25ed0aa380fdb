/*
 * Lists the supported interest languages, and a case-insensitive lookup returns EN for any
 * unrecognized name.
 */
package com.liulishuo.model.premium

enum class InterestLanguage {
    EN,
    ES,
    DE,
    FR,
    JA,
    KO;

    companion object {
        fun safeValueOf(string: String): InterestLanguage = InterestLanguage.values().find { it.name.equals(string, true) }
                ?: EN
    }
}

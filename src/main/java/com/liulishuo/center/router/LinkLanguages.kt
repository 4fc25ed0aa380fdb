package com.liulishuo.center.router

/**
 * Resolves a [LinkLanguage] by name ignoring case, falling back to [LinkLanguage.EN].
 */
fun resolveLanguage(language: String): LinkLanguage {
    // Empty or unknown names give EN, so this never returns null.
    return LinkLanguage.values().firstOrNull {
        it.name.equals(language, ignoreCase = true)
    } ?: LinkLanguage.EN
}

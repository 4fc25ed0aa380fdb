package util

/**
 * Prepares a sentence for the scorer, which knows only words: everything but letters, digits,
 * apostrophes and hyphens inside words becomes a space, and runs of spaces become one.
 */
object CharacterFilter {
    private val invalid = Regex("(?:[^\\p{L}\\p{N}'\\-]|(?<![\\p{L}\\p{N}])['\\-]|['\\-](?![\\p{L}\\p{N}]))+")

    @JvmStatic
    fun filterInvalidCharacter(text: String): String = text.replace(invalid, " ").trim()
}

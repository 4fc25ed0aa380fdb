package lesson.params

/**
 * 标志器
 */
class FlagHolder(val enabled: Boolean = false)

/*
 * Holds one shared default priority, built once in the companion, whose level is always 5;
 * MetricsRegistry uses it for metrics that have no priority.
 */
package uploader

class LogPriority {
    companion object {
        private val DEFAULT: LogPriority

        @JvmStatic
        fun getDefault(): LogPriority {
            return LogPriority.DEFAULT
        }

        init {
            DEFAULT = LogPriority()
        }
    }

    private var level: Int = 5

    fun getLevel(): Int {
        return this.level
    }
}

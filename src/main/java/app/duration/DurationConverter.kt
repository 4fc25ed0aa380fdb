/*
 * Converts a count between duration units through java.util.concurrent TimeUnit, truncating
 * fractions and saturating on overflow.
 */
package app.duration

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * time unit conversions
 */
object DurationConverter {
    fun convert(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }
}

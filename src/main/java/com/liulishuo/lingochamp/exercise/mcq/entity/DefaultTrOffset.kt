/*
 * Supplies a zero offset as a function, for callers that need no shift.
 */
package com.liulishuo.lingochamp.exercise.mcq.entity

internal object DefaultTrOffset : () -> Int {
    override fun invoke(): Int = 0
}

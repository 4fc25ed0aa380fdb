/*
 * Pairs a timestamp value with a level, with defaults of 0 and 1.
 */
package com.liulishuo.lingochamp.mine.model

data class PtTimestampModel (var ptTimestampUsec: Long = 0L, var level: Int = 1)

/*
 * Serializable set of four integer performance figures plus a Float correct rate.
 */
package com.liulishuo.report

import java.io.Serializable

data class DazzlingPerformanceModel(
    val activeListening: Int,
    val activeRecording: Int,
    val highestScore: Int,
    val highestCombo: Int,
    val correctRate: Float
) : Serializable

/*
 * A thin wrapper over SoxEffect: tempo change and background mixing pass every argument through
 * unchanged and return the library's Int result as it is.
 */
package com.liulishuo.lingochamp.videocourse.utils

import com.liulishuo.sox.SoxEffect

object SoxEffectHelper {
  fun applyTempo(
    inputFile: String,
    outputFile: String,
    tempo: String
  ): Int {
    return SoxEffect.convertWithTempo(inputFile, outputFile, tempo)
  }

  fun mixBackground(
    bgmFile: String,
    outputFile: String,
    mixFilePathArray: Array<String>,
    startTimeArray: DoubleArray,
    endTimeArray: DoubleArray
  ): Int {
    return SoxEffect.mix(bgmFile, outputFile, mixFilePathArray, startTimeArray, endTimeArray)
  }
}

package com.liulishuo.lingochamp.exercise.base.ui

/**
 * A screen that runs a series of exercises and shows how far the series has come.
 */
interface BaseExerciseView {

    fun updateProgress(progress: Int, total: Int)
}

/*
 * A Parcelable spotted text span, holding its index, its text and its start and end times in
 * milliseconds.
 */
package com.liulishuo.center.recorder.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpottedRuntimeModel(
    val startTimestampMilli: Int = 0,
    val endTimestampMilli: Int = 0,
    val spottedIndex: Int = 0,
    val spottedText: String = ""
) : Parcelable

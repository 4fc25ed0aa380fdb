/*
 * A Parcelable spotted score holding a nullable confidence and a nullable sentence index.
 */
package com.liulishuo.center.recorder.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpottedScoreModel(
    val confidence: Int?,
    val sentenceIndex: Int?
) : Parcelable

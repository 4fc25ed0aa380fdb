/*
 * Names an asset image and the start and end fractions of the region to clip from it.
 */
package com.liulishuo.lingochamp.center.util

import androidx.annotation.Keep

@Keep
data class LargeImageRegionModel(
    val assetFileName: String,
    val clipFromPercent: Float,
    val clipToPercent: Float
) {
    /**
     * Construction throws IllegalStateException unless 0 ≤ from < to ≤ 1; for example, 0.2 to 0.6
     * passes and 0.5 to 0.5 fails.
     */
    init {
        check(clipFromPercent in 0f..1f)
        check(clipToPercent in 0f..1f)
        check(clipToPercent > clipFromPercent)
    }
}

/*
 * Mutable current step and maximum for a part or warm-up; by default a part runs from step 1 to
 * 25.
 */
package com.liulishuo.lingochamp.pt.exercise

import java.io.Serializable

data class Progress(
    var progress: Int,
    var max: Int
) : Serializable {

    companion object {
        const val DEFAULT_PART_MAX_PROGRESS = 25
        const val ACTIVITY_STARTING_PROGRESS = 1
    }
}

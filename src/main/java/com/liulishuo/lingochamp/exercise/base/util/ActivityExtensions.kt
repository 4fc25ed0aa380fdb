/*
 * Extension properties that flatten nullable Activity fields into plain values, returning 0 when a
 * category or type is missing.
 */
package com.liulishuo.lingochamp.exercise.base.util

import com.liulishuo.core_course.ActivityType
import com.liulishuo.core_course.PBPreActivity
import com.liulishuo.lq.Activity

internal val Activity.categoryValue: Int
    get() = this.category?.value ?: 0

// Presentation activities are typed by their presentation kind
internal val Activity.activityTypeValue: Int
    get() {
        // A non-null presentation kind outranks type. A kind outside the three listed yields 0
        // even when type is set.
        return if (this.content?.presentation?.kind != null) {
            when (this.content?.presentation?.kind) {
                PBPreActivity.Kind.READING -> ActivityType.Enum.PRES_READING.value
                PBPreActivity.Kind.VIDEO -> ActivityType.Enum.PRES_VIDEO.value
                PBPreActivity.Kind.AUDIO -> ActivityType.Enum.PRES_AUDIO.value
                else -> 0
            }
        } else {
            this.type?.value ?: 0
        }
    }

/**
 * The unsigned conversion means a negative id prints as a large positive number instead of with a
 * minus sign.
 */
internal val Activity.idString: String
    get() = id.toULong().toString()

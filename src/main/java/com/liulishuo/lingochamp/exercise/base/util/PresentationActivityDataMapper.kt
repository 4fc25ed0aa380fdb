/*
 * Builds the ActivityData for a presentation activity. The presentation kind picks the lesson-data
 * factory, and the result is paired with the matching type tag; any other kind throws.
 */
package com.liulishuo.lingochamp.exercise.base.util

import app.asset.BaseAsset
import com.liulishuo.core_course.PBPreActivity
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.present.PresentVideoLessonData
import com.liulishuo.lingochamp.exercise.present.data.PresentPicLessonData
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingData
import com.liulishuo.lq.Activity

class PresentationActivityDataMapper {
    companion object {
        fun toActivityData(activity: Activity,
                           map: Map<String, BaseAsset?>): ActivityData {
            // A missing content or presentation falls back to UNKNOWN, so it reaches the throwing
            // branch.
            return when (activity.content?.presentation?.kind ?: PBPreActivity.Kind.UNKNOWN) {
                // AUDIO is shown as a picture lesson. The cast is unchecked because of type
                // erasure, so null values in map pass through as they are.
                PBPreActivity.Kind.AUDIO -> ActivityData(
                    PresentPicLessonData.create(activity, map as Map<String, BaseAsset>),
                    ActivityData.ActivityDataType.PRESENT_PIC
                )
                PBPreActivity.Kind.VIDEO -> ActivityData(
                    PresentVideoLessonData.create(activity, map),
                    ActivityData.ActivityDataType.PRESENT_VIDEO
                )
                PBPreActivity.Kind.READING -> ActivityData(
                    PresentReadingData.fromActivity(activity, map as Map<String, BaseAsset>),
                    ActivityData.ActivityDataType.PRESENT_READING
                )
                else -> throw NotSupportActivityException(
                    activity.id?.toString() ?: "null",
                    activity.type?.name ?: "null"
                )
            }
        }
    }
}

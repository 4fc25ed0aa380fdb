/*
 * Builds a bundle that pairs a next-step response with the activity data decoded from its
 * preloaded content. from picks the activity list according to the warm-up flag and converts its
 * entries through PtResponseHelper. It then maps each one through DefaultActivityDataMapper as a
 * PT exercise and keeps the response alongside the result.
 */
package com.liulishuo.lingochamp.pt.model

import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.util.DefaultActivityDataMapper
import com.liulishuo.lingochamp.exercise.base.util.ExerciseType
import dialog.PtResponseHelper

class PTNextActivityBundleModel(val response: PTNextResponseModel, val activityDataList: List<ActivityData>) {

    companion object {
        fun from(response: PTNextResponseModel): PTNextActivityBundleModel {
            val darwinActivities = if (response.isWarmup) response.darwinActivities else response.darwinPreloadActivities
            val activities = darwinActivities?.let { PtResponseHelper.toActivities(it) }
            val list = activities?.let { nonNullActivities ->
                val mapped = ArrayList<ActivityData>()
                nonNullActivities.forEach {
                    // Entries the mapper returns null for are dropped, so the list can be shorter
                    // than the input.
                    DefaultActivityDataMapper.INSTANCE.map(it, ExerciseType.PT, null)?.let {
                        mapped.add(it)
                    }
                }
                mapped
            }
            return PTNextActivityBundleModel(response, list!!)
        }
    }
}

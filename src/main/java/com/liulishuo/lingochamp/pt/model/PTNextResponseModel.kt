/*
 * Response for the next step, checked by isAvailable along one of two paths chosen by isWarmup. A
 * warm-up response is usable when the base check passes and the preloaded activity list is
 * non-empty. Otherwise it needs either a result when done, or a positive part together with
 * suggested ids. Each failing path appends a reason to status and returns false.
 */
package com.liulishuo.lingochamp.pt.model

import java.io.Serializable

class PTNextResponseModel : BasePTResponseModel() {

    companion object {
        const val PART_DEFAULT = 0
        const val PART1 = 1
        const val PART2 = 2
        const val PART3 = 3
    }

    var isWarmup: Boolean = false

    var done: Boolean = false

    var result: PTResultEntityModel? = null

    var suggestedActivityId: List<String>? = null

    var preloadContent: PreloadContent? = null

    var cbParam: CbParamsEntity? = null

    val darwinActivities: List<ActivitiesEntity>?
        get() = preloadContent?.activityContent

    val darwinPreloadActivities: List<ActivitiesEntity>?
        get() = preloadContent?.activityContent

    /**
     * Falls back to -1 when cbParam is absent, which isNextAvailable treats as invalid like any
     * value at or below zero.
     */
    val ptPart: Int
        get() = cbParam?.previousPart ?: -1

    override fun isAvailable() = if (isWarmup) isWarmUpAvailable() else isNextAvailable()

    private fun isNextAvailable(): Boolean {
        if (!super.isAvailable()) return false
        // A done response with no result fails here without reaching the part or ids checks.
        if (done) {
            if (result != null) {
                return true
            } else {
                status.appendMessage("返回结果为空")
            }
        } else if (ptPart <= 0) {
            status.appendMessage(String.format("返回part无效: %d", ptPart))
        } else if (suggestedActivityId != null && suggestedActivityId!!.isNotEmpty()) {
            return true
        } else {
            status.appendMessage("返回ids数据为空")
        }
        return false
    }

    private fun isWarmUpAvailable(): Boolean {
        if (!super.isAvailable()) return false
        val warmUpActivities = darwinActivities
        if (warmUpActivities != null && warmUpActivities.isNotEmpty()) return true
        status.appendMessage("返回数据为空")
        return false
    }

    class CbParamsEntity : Serializable {

        var ptSubPart = 0

        var previousPart = 0

        var warmed = false
    }

    data class ActivitiesEntity(val id: String, val blob: String) : Serializable

    class PreloadContent : Serializable {

        var activityContent: List<ActivitiesEntity>? = null
    }
}

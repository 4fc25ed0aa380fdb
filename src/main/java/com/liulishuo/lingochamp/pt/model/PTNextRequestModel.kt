/*
 * Request body for fetching the next step, built from a timestamp plus mutable callback params,
 * answers, an unlimited flag and a warm-up option.
 */
package com.liulishuo.lingochamp.pt.model

import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel

data class PTNextRequestModel(
    val ptTimestampUsec: Long
) {

    companion object {
        const val NONE = 0
        const val FORCE_WARM_UP = 1
        const val SKIP_WARM_UP = 2
    }

    var unlimited: Boolean = false

    var cbParam: PTNextResponseModel.CbParamsEntity? = PTNextResponseModel.CbParamsEntity()

    var answer: List<AnswerModel> = emptyList()

    /**
     * Takes one of NONE, FORCE_WARM_UP or SKIP_WARM_UP from the companion.
     */
    var warmupOption: Int = NONE

    override fun toString(): String {
        return "previousPart:${cbParam?.previousPart} ptSubPart:${cbParam?.ptSubPart} warmed:${cbParam?.warmed} "
    }
}

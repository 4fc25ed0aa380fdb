/*
 * Serializable progress through a list of activities. It holds the index into activityIds, which
 * is -1 before the first activity. It also keeps warm-up and part flags with their previous
 * values, answers keyed by activity id, the remaining resume attempts and the progress within the
 * current part. The extension functions change it in place, and PtStateCache stores it.
 */
package com.liulishuo.lingochamp.pt.exercise

import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.pt.model.PTNextResponseModel
import java.io.Serializable

data class PTState(
    val activityIds: List<String> = emptyList(),
    var activityIndex: Int = -1,
    var isWarmUp: Boolean = false,
    var lastPartIsWarmUp: Boolean = false,
    var part: Int = -1,
    var lastPart: Int = -1,
    val callbackParams: PTNextResponseModel.CbParamsEntity? = null,
    val answerMap: MutableMap<String, AnswerModel> = mutableMapOf(),
    var remainResumeTimes: Int = 2,
    val progressInPartOrWarmUp: Progress = Progress(1, 0),
    var ptTimestampUsec: Long = 0,
    var ptUnlimited: Boolean = false
) : Serializable {
    /**
     * Leaves out the activity ids, answers, index and progress.
     */
    override fun toString(): String {
        return "isWarmUp:$isWarmUp part:$part lastPart:$lastPart remainResumeTimes:$remainResumeTimes ptTimestampUsec:$ptTimestampUsec ptUnlimited:$ptUnlimited"
    }
}

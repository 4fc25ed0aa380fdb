package com.liulishuo.lingochamp.pt.exercise

import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel

fun PTState.getActivityCount() = activityIds.size

/**
 * True once the index passes the last activity. It is false at -1, even when the list is empty.
 */
fun PTState.isFinished() = activityIndex >= activityIds.size

fun PTState.putAnswer(activityId: String, answerModel: AnswerModel) {
    answerMap[activityId] = answerModel
}

/** Resumable only while resume attempts remain and there is activity data left. */
fun PTData.canResume() = state?.remainResumeTimes ?: 0 > 0 && !activityDataList.isNullOrEmpty()

/**
 * Throws IndexOutOfBoundsException at -1 or once isFinished is true. Call moveToNextActivity
 * first.
 */
fun PTState.getCurrentActivityId(): String {
    return activityIds[activityIndex]
}

/** Decrements the remaining resume times and returns the value before decrementing. */
fun PTState.consumeResumeTime(): Int {
    // For example, with 2 left this returns 2 and leaves 1.
    return remainResumeTimes--
}

fun PTState.incrementProgress() {
    // There is no cap, so progress can go past max.
    progressInPartOrWarmUp.progress++
}

fun PTState.isFirstActivity(): Boolean {
    return activityIndex == 0
}

fun PTState.moveToNextActivity() {
    activityIndex++
}

fun PTState.resetActivityIndex() {
    // The next moveToNextActivity brings the index to 0, the first activity.
    activityIndex = -1
}

fun PTState.resetPartProgress() {
    progressInPartOrWarmUp.progress = Progress.ACTIVITY_STARTING_PROGRESS
    progressInPartOrWarmUp.max = Progress.DEFAULT_PART_MAX_PROGRESS
}

fun PTState.resetProgressWithMax(max: Int) {
    progressInPartOrWarmUp.progress = Progress.ACTIVITY_STARTING_PROGRESS
    progressInPartOrWarmUp.max = max
}

/** Moves the index past the last activity, so isFinished is true and the next bundle is requested. */
fun PTState.finishWarmUp() {
    activityIndex = activityIds.size
}

/*
 * Callback that adds one activity's weighted score to two shared float holders and logs the
 * running totals.
 */
package com.liulishuo.lingochamp.pc.util

import com.liulishuo.lingochamp.pc.PremiumCourseLogger

internal class PcLessonDispatchScoreLambda(
    private val userScore: kotlin.jvm.internal.Ref.FloatRef,
    private val lessonActivityInfo: LessonActivityInfo,
    private val totalScore: kotlin.jvm.internal.Ref.FloatRef
) : Function2<Float, Float, Unit> {
    /**
     * With weight 0.5, fullScore 100 and an activity score of 80, userScore grows by 40 and
     * totalScore by 50. Both holders keep adding up across calls.
     */
    override fun invoke(fullScore: Float, weight: Float) {
        userScore.element += weight * lessonActivityInfo.score
        totalScore.element += weight * fullScore
        PremiumCourseLogger.logWarn(
            "PcLessonDispatch",
            "activityType:${lessonActivityInfo.activityType} " +
                "score:${lessonActivityInfo.score} " +
                "fullScore:$fullScore " +
                "userscore:${userScore.element} " +
                "totalScore:${totalScore.element}"
        )
    }
}

/*
 * Supplies the correct option index from the locating data as the rocket answer and a shifted
 * index as the fallback; normal answering needs no extra work here.
 */
package com.liulishuo.lingochamp.exercise.locating

import android.app.Activity
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer

/**
 * Locating question base on Rocket
 */
internal class LocatingRocketAgent(
    private val locatingData: LocatingData,
    activity: Activity
) : ActivityDialogAgent(activity) {

    override fun getName(): String = "locating_rocket_agent"

    override fun getRocketAnswer(): OptionAnswer = OptionAnswer(locatingData.answerIndex)

    override fun getFallbackAnswer(): OptionAnswer {
        // The fallback is the option after the correct one, so it never equals the rocket answer.
        return OptionAnswer(locatingData.answerIndex + 1)
    }

    override fun onAnswerNormal() {

    }
}

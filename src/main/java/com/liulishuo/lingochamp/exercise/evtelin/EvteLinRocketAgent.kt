/*
 * Supplies the dialog's answers for sentence ordering. The rocket answer is the fragments in
 * stored order, marked correct. The fallback is a copy of them, marked wrong.
 */
package com.liulishuo.lingochamp.exercise.evtelin

import android.app.Activity
import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent

internal class EvteLinRocketAgent(private val data: EvteLinData, activity: Activity) : ActivityDialogAgent(activity) {

    override fun getRocketAnswer(): AnswerState.EvteLinAnswer = AnswerState.EvteLinAnswer(data.fragments, true)

    override fun getFallbackAnswer(): AnswerState = AnswerState.EvteLinAnswer(data.fragments.toList(), false)

    override fun onAnswerNormal() {}

    override fun getName(): String = "sentence_fragments_rocket_agent"
}

package com.liulishuo.lingochamp.exercise.evtelin

import android.app.Activity
import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent

internal class EvteLinRocketAgent(private val data: EvteLinData, activity: Activity) : ActivityDialogAgent(activity) {

    /**
     * The rocket answer gives the fragments in stored order, marked correct. The fallback gives a
     * copy, marked incorrect.
     */
    override fun getRocketAnswer(): AnswerState.EvteLinAnswer2 = AnswerState.EvteLinAnswer2(data.fragments, true)

    override fun getFallbackAnswer(): AnswerState = AnswerState.EvteLinAnswer2(data.fragments.toList(), false)

    override fun onAnswerNormal() {}

    override var name: String = "sentence_fragments_rocket_agent"
}

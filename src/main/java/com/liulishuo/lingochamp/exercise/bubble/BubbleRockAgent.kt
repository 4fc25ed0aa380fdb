/*
 * Supplies the rocket answer as all stem texts marked correct, and an empty fallback answer; it
 * clears the selected words when onAnswerNormal runs.
 */
package com.liulishuo.lingochamp.exercise.bubble

import android.app.Activity
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import com.liulishuo.lingochamp.exercise.base.entity.WordStemAnswer
import com.liulishuo.lingochamp.exercise.base.entity.WordStemEntity
import answer.model.AnswerState

class BubbleRockAgent(
    private val entity: WordStemEntity,
    private val bubbleData: BubbleData,
    activity: Activity
) : ActivityDialogAgent(activity) {

    override fun getRocketAnswer(): AnswerState {
        return WordStemAnswer(bubbleData.stems.filter { it.correct }.map { it.text })
    }

    override fun getFallbackAnswer(): AnswerState {
        // An empty selection, which the judge counts as wrong whenever any stem is correct.
        return WordStemAnswer(listOf())
    }

    override fun onAnswerNormal() {
        entity.clearWords()
    }

    override fun getName(): String {
        return "bubble_rock_agent"
    }
}

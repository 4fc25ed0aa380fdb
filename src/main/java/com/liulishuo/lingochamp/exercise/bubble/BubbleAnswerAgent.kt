/*
 * Turns the word-stem entity's submitted stems into a WordStemAnswer for the base audio-player
 * agent, and drives that entity when answering starts, finishes or times out.
 */
package com.liulishuo.lingochamp.exercise.bubble

import app.ext.subscribeWithLog as subscribeCompletableWithLog
import com.liulishuo.lingochamp.exercise.base.agent.AudioPlayerAgent
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.WordStemAnswer
import com.liulishuo.lingochamp.exercise.base.entity.WordStemEntity
import answer.model.AnswerState

class BubbleAnswerAgent(
    private val answerEntity: WordStemEntity,
    playerEntity: AudioPlayerEntity
) : AudioPlayerAgent(playerEntity) {

    init {
        // Bound at construction, so each result reported afterwards is reduced to its stem texts
        // and answered.
        answerEntity.bindResult {
            dispatchAnswer(WordStemAnswer(it.map { it.text }))
        }
    }

    private fun dispatchAnswer(answer: AnswerState) {
        super.answer(answer)
    }

    override fun startAnswering() {
        super.startAnswering()
        answerEntity.observeEnabled().toCompletable().subscribeCompletableWithLog()
    }

    override fun finishAnswering() {
        super.finishAnswering()
        answerEntity.observeShowing().toCompletable().subscribeCompletableWithLog()
    }

    override fun answerTimeout() {
        // A timeout answers nothing directly; it triggers the entity's submit action instead.
        answerEntity.clickSubmit()
    }

    override fun getName(): String {
        return "bubble_answer_agent"
    }
}

/*
 * Passes the learner's choice from LocatingGuidePresenter into the answer chain. The callback
 * bound in init wraps each result in an OptionAnswer and calls answer, while startAnswering and
 * finishAnswering only subscribe to the presenter's enabled and showing streams.
 */
package com.liulishuo.lingochamp.exercise.locating

import app.locating.LocatingGuidePresenter
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer

internal class LocatingAnswerAgent(
    private val locatingEntity: LocatingGuidePresenter
) : AnswerAgent() {
  override fun getName(): String = "locating_answer_agent"

  init {
    locatingEntity.bindResult {
      answer(OptionAnswer(it))
    }
  }

  override fun startAnswering() {
    locatingEntity.observeEnabled().subscribe()
  }

  override fun finishAnswering() {
    locatingEntity.observeShowing().subscribe()
  }
}

/*
 * A stateless singleton callback whose invoke does nothing.
 */
package com.liulishuo.lingochamp.exercise.base.agent

object LingoScorerCommonAnswerAgentOnPause : () -> Unit{
    override fun invoke() {}
}

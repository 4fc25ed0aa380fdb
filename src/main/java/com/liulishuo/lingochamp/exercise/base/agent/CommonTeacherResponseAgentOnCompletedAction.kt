/*
 * A completion callback that holds a teacher agent reference but does nothing when invoked.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import com.liulishuo.lingochamp.exercise.base.agent.NoTransitionContinueTeacherAgent as CommonTeacherResponseAgent

class CommonTeacherResponseAgentOnCompletedAction(private val outer: CommonTeacherResponseAgent) : () -> Unit{
    override fun invoke() {}
}

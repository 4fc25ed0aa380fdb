/*
 * An error callback that accepts any Throwable and returns without acting on it or on the held
 * agent.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import com.liulishuo.lingochamp.exercise.base.agent.NoTransitionContinueTeacherAgent as CommonTeacherResponseAgent

class CommonTeacherResponseAgentOnCompletedErrorAction(private val outer: CommonTeacherResponseAgent) : (Throwable) -> Unit{
    override fun invoke(error: Throwable) {}
}

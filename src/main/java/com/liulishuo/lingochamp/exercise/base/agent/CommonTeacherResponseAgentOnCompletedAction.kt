package com.liulishuo.lingochamp.exercise.base.agent

/**
 * No-op completion callback. outer is held but never used.
 */
class CommonTeacherResponseAgentOnCompletedAction(private val outer: CommonTeacherResponseAgent) : () -> Unit{
    override fun invoke() {}
}

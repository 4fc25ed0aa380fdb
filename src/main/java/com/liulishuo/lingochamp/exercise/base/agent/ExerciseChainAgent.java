/*
 * Abstract base for exercise agents that adds nothing of its own to TeacherResponseChain beyond a
 * type for them to extend.
 */
package com.liulishuo.lingochamp.exercise.base.agent;

import com.liulishuo.lingochamp.cccore.agent.chain.TeacherResponseChain;

public abstract class ExerciseChainAgent extends TeacherResponseChain {
}

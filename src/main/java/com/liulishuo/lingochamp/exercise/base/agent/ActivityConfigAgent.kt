/*
 * Maps fields of an ActivityConfig onto the AgentAdapter hooks, so each activity's config decides
 * which agent stages and chains are active, while subclasses supply the rest.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import com.liulishuo.lingochamp.cccore.agent.AgentAdapter
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig

abstract class ActivityConfigAgent(holder: AgentFactory, val config: ActivityConfig) : AgentAdapter(holder) {

    override fun isAgentEnabled(): Boolean {
        // Inverted, so the agent is disabled when the config asks for answering after the question
        // is read.
        return !config.answerAfterReadQuestion
    }

    override fun hasAgentChain(): Boolean {
        return config.needActivityTips
    }

    override fun hasResultFeedback(): Boolean {
        return config.hasRightOrWrongFeedback
    }

    override fun hasResultChain(): Boolean {
        return config.needGuide
    }

    override fun hasStateChain(): Boolean {
        // A state chain exists only when retries are allowed, e.g. retryCount 0 gives false and 2
        // gives true.
        return config.retryCount > 0
    }

    override fun hasLastChain(): Boolean {
        return config.shouldTR
    }
}

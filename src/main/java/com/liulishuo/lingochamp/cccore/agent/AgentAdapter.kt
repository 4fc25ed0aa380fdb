/*
 * Abstract per-activity configuration that AgentCenter hands to each new AgentChain: subclasses
 * answer which optional stages exist, and the getters turn those flags into agents, taking the
 * shared instance from the AgentFactory holder when the flag is set and a createDefault() result
 * otherwise. Some getters ignore any flag and return the holder's instance on every call. The open
 * hooks by default do nothing, accept no answer, produce Outcome.NoValue and report zero retries,
 * so a subclass overrides only what its activity needs.
 */
package com.liulishuo.lingochamp.cccore.agent

import answer.model.AnswerState
import answer.model.Outcome
import app.scheduling.AppContext
import com.liulishuo.lingochamp.cccore.agent.chain.ActivityTipsAgent
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerChain
import com.liulishuo.lingochamp.cccore.agent.chain.GuideAgent
import com.liulishuo.lingochamp.cccore.agent.chain.ReadQuestionChain
import com.liulishuo.lingochamp.cccore.agent.chain.ResignChain
import com.liulishuo.lingochamp.cccore.agent.chain.ResultFeedbackAgent
import com.liulishuo.lingochamp.cccore.agent.chain.RollbackChain
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.cccore.agent.chain.TeacherResponseChain
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel

abstract class AgentAdapter(private val holder: AgentFactory) {
    init {
        AppContext.getContext()
    }

    abstract fun isAgentEnabled():Boolean


    abstract fun hasAgentChain(): Boolean

    abstract fun hasResultFeedback(): Boolean

    abstract fun hasResultChain(): Boolean

    /**
     * Example: with hasAgentChain() false the holder's courseAgent is never read, and each call
     * goes through ActivityTipsAgent.createDefault() instead.
     */
    fun getAgentChain(): ActivityTipsAgent {
        return if (hasAgentChain()) holder.courseAgent else ActivityTipsAgent.createDefault()
    }

    fun getChainPool(): AnswerAgent = holder.mediaAgent

    fun getResultChain(): GuideAgent {
        return if (hasResultChain()) holder.nextAgent else GuideAgent.createDefault()
    }

    open fun onProgressChanged(progress: Int, total: Int) {

    }

    /**
     * Pairs with createResult below; together their defaults describe an adapter that handles no
     * answer and yields no outcome.
     */
    open fun shouldHandleAnswer(answer: AnswerState): Boolean {
        return false
    }

    open fun createResult(answer: AnswerState): Outcome<*> {
        return Outcome.NoValue
    }

    open fun hasQuestionChain() = false

    fun getQuestionChain(): ReadQuestionChain {
        return if (hasQuestionChain()) ReadQuestionChain.createDefault() else holder.scoreAgent
    }

    fun getAnswerChain(): ResignChain {
        return holder.recordAgent
    }

    fun getResultFeedbackAgent(): ResultFeedbackAgent<*> {
        return if (hasResultFeedback()) holder.resultFeedbackAgent else ResultFeedbackAgent.createDefault()
    }

    open fun getMaxRetries(): Int {
        return 0
    }

    open fun onAttempt(index: Int) {
    }




    abstract fun hasStateChain(): Boolean

    fun getStateChain(): AnswerChain {
        return holder.playerAgent
    }

    /**
     * The rollback stage is governed by hasStateChain, while getStateChain above returns
     * playerAgent whatever that flag says.
     */
    fun getRollbackChain(): RollbackChain {
        return if (hasStateChain()) holder.downloadAgent else RollbackChain.createDefault()
    }

    fun getShowChain(): ShowChain {
        return holder.chainAgent
    }

    abstract fun hasLastChain(): Boolean

    fun getLastChain(): TeacherResponseChain {
        return if (hasLastChain()) holder.audioAgent else TeacherResponseChain.createDefault()
    }

    /**
     * Each activity decides how helper models map to output items; the result is a List<Any>, the
     * same shape PresentAgent.end accepts.
     */
    abstract fun buildOutput(models: List<OutputHelperModel>): List<Any>
}

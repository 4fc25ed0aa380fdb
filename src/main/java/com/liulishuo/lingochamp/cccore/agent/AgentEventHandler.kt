/*
 * Callback contract for an AgentCenter monitor: AgentCenter's setup gives it the current
 * AgentState and attaches it to the new AgentChain through setAgentChainMonitor. The abstract
 * methods cover lifecycle moments such as start, pause, resume, timeout and end, plus one callback
 * for each stage agent type that AgentAdapter's getters return.
 */
package com.liulishuo.lingochamp.cccore.agent

import answer.model.AnswerState
import com.liulishuo.lingochamp.cccore.agent.chain.ActivityTipsAgent
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.cccore.agent.chain.ResignChain
import com.liulishuo.lingochamp.cccore.agent.chain.GuideAgent
import com.liulishuo.lingochamp.cccore.agent.chain.ReadQuestionChain
import com.liulishuo.lingochamp.cccore.agent.chain.ResultFeedbackAgent
import com.liulishuo.lingochamp.cccore.agent.chain.RollbackChain
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.cccore.agent.chain.TeacherResponseChain

abstract class AgentEventHandler {

    /**
     * Null until AgentCenter sets it, so subclasses reading getAgentState must cope with null; a
     * handler reused across starts holds the state passed at its latest setup.
     */
    private var agentState: AgentState? = null

    fun setAgentState(value:AgentState){
        agentState = value
    }

    protected fun getAgentState() = agentState

    abstract fun onStartAgent()

    abstract fun onAnswer(answer: AnswerState)

    abstract fun onEnd()

    abstract fun onPause()

    abstract fun onResume()

    abstract fun onShow()

    abstract fun onTimeout()

    abstract fun onFinishAll()

    abstract fun onRetryChain()

    abstract fun onStartChain(chain: ActivityTipsAgent)

    abstract fun onChainEvent(chain: AnswerAgent)

    abstract fun onResultChain(chain: GuideAgent)

    abstract fun onQuestionChain(chain: ReadQuestionChain)

    abstract fun onAnswerChain(chain: ResignChain)

    abstract fun onResultFeedbackAgent(agent: ResultFeedbackAgent<*>)

    abstract fun onStateChain(chain: RollbackChain)

    abstract fun onShowChain(chain: ShowChain)

    abstract fun onLastChain(chain: TeacherResponseChain)

    abstract fun onAnswerResult(answer: AnswerState, correct: Boolean)
}

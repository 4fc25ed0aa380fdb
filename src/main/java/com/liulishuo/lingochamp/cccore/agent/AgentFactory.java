/*
 * Hands out agents by delegating each working getter to the returned type's
 * Factory.createDefault(). The getter names do not describe their results: getPlayerAgent returns
 * an AnswerChain, getScoreAgent a ReadQuestionChain and getDownloadAgent a RollbackChain. Callers
 * must therefore go by the declared return type rather than the name.
 */
package com.liulishuo.lingochamp.cccore.agent;

import com.liulishuo.lingochamp.cccore.agent.chain.ActivityTipsAgent;
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent;
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerChain;
import com.liulishuo.lingochamp.cccore.agent.chain.GuideAgent;
import com.liulishuo.lingochamp.cccore.agent.chain.ReadQuestionChain;
import com.liulishuo.lingochamp.cccore.agent.chain.ResignChain;
import com.liulishuo.lingochamp.cccore.agent.chain.ResultFeedbackAgent;
import com.liulishuo.lingochamp.cccore.agent.chain.RollbackChain;
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain;
import com.liulishuo.lingochamp.cccore.agent.chain.TeacherResponseChain;

public class AgentFactory {
    /**
     * The result, and whether instances are shared between calls, come from
     * AnswerChain.Factory.createDefault(); this class has no fields and keeps no state of its own.
     */
    public AnswerChain getPlayerAgent() {
        return AnswerChain.Factory.createDefault();
    }

    public ResignChain getRecordAgent() {
        return ResignChain.Factory.createDefault();
    }

    public ReadQuestionChain getScoreAgent() {
        return ReadQuestionChain.Factory.createDefault();
    }

    public ActivityTipsAgent getCourseAgent() {
        return ActivityTipsAgent.Factory.createDefault();
    }

    public RollbackChain getDownloadAgent() {
        return RollbackChain.Factory.createDefault();
    }

    public TeacherResponseChain getAudioAgent() {
        return TeacherResponseChain.Factory.createDefault();
    }

    public AnswerAgent getMediaAgent() {
        throw null;
    }

    public ResultFeedbackAgent<?> getResultFeedbackAgent() {
        throw null;
    }

    public ShowChain getChainAgent() {
        throw null;
    }

    /**
     * Builds its result through the type's own factory, here GuideAgent.Factory, like the other
     * working getters.
     */
    public GuideAgent getNextAgent() {
        return GuideAgent.Factory.createDefault();
    }
}

/*
 * Abstract base for chain stages, built on AnswerAgent.
 */
package com.liulishuo.lingochamp.cccore.agent.chain;

public abstract class ChainStage extends AnswerAgent {

    public static final void dispatch(ChainStage chainStage) {
        throw null;
    }
}

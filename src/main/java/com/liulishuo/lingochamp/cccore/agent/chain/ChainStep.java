/*
 * Single-method contract for one step, run by calling execute.
 */
package com.liulishuo.lingochamp.cccore.agent.chain;

public interface ChainStep {
    void execute();
}

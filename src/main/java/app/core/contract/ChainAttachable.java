/*
 * Contract for any object that can be handed a ChainStep to attach.
 */
package app.core.contract;

import com.liulishuo.lingochamp.cccore.agent.chain.ChainStep;

public interface ChainAttachable {
    void attachChain(ChainStep chainStep);
}

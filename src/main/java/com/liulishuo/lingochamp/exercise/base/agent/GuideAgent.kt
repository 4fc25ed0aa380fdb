/*
 * Guide step that names itself from a prefix, so "intro" gives "intro_guide_agent", and starts by
 * attaching itself to the entity's chain.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import app.core.contract.ChainAttachable
import com.liulishuo.lingochamp.cccore.agent.chain.GuideAgent as ChainGuideAgent

open class GuideAgent(private val entity: ChainAttachable, prefix: String): ChainGuideAgent() {
    private val guideName = "${prefix}_guide_agent"

    override fun getName(): String = guideName

    override fun startGuide() {
        entity.attachChain(this)
    }
}

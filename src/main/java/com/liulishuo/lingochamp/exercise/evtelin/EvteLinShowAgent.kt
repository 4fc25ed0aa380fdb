/*
 * Shows the sentence-ordering presenter through the common show agent, adding only its agent name.
 */
package com.liulishuo.lingochamp.exercise.evtelin

import rx.completable.CompletableAction
import com.liulishuo.lingochamp.exercise.base.agent.CommonShowAgent
import evtelin.EvteLinPresenter

internal class EvteLinShowAgent(entity: EvteLinPresenter, action: CompletableAction?) : CommonShowAgent(entity, action) {

    override fun getName(): String = "sentence_show_agent"
}

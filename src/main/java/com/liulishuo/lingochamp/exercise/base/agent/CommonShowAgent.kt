/*
 * Show step of an agent chain that asks the option controller to show its items and, once that
 * stream completes, calls runShowAndFinish so the chain can move on.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import rx.completable.CompletableAction
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import app.core.contract.OptionController
import common.Logger

open class CommonShowAgent(private val showEntity: OptionController, private val context: CompletableAction?) : ShowChain() {
    override fun getName(): String {
        return "common_show_agent"
    }

    override fun createShowAction(): CompletableAction? {
        return context
    }

    override fun onShowStart() {
        Logger.d("CommonShowAgent", "showAllElements")
        showEntity.show()
                .subscribe(object : LoggingSubscriber<Boolean>() {
                    // Only completion advances the chain. Emitted Booleans are ignored, and an
                    // error never reaches this override.
                    override fun onCompleted() {
                        super.onCompleted()
                        runShowAndFinish()
                        Logger.d("CommonShowAgent", "showDone")
                    }
                })
    }

}

/*
 * Runs the show step. The show action is the tracker given at construction. On show start the
 * presenter's show stream is subscribed, and the CompletionSubscriber callback then calls
 * runShowAndFinish.
 */
package com.liulishuo.lingochamp.exercise.sequence

import rx.completable.CompletableAction
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import sequence.TextSequencePresenter
import common.Logger

class TextSequenceShowAgent(
    private val entity: TextSequencePresenter,
    private val elementShower: CompletableAction?
) : ShowChain() {
    override fun createShowAction(): CompletableAction? = elementShower
    override fun onShowStart() {
        Logger.d("TextSequenceFragment", "showAllElements")
        entity.show().subscribe(CompletionSubscriber {
            runShowAndFinish()
        })
    }

    override fun getName(): String =
            "text_sequence_show_agent"
}

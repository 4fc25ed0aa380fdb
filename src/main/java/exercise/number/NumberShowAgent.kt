/*
 * Shows the sentence, the audio player and the number grid at once, and finishes this show step
 * only when the grid's show stream completes. The show action given to the chain is the injected
 * agentOptions, which may be null.
 */
package exercise.number

import rx.completable.CompletableAction
import app.exercise.number.NumberGridPresenter
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.SentencePresenterEntity
import common.Logger

class NumberShowAgent(
    private val sentencePresenterEntity: SentencePresenterEntity,
    private val playerEntity: AudioPlayerEntity,
    private val numberGridOptionsEntity: NumberGridPresenter,
    private val agentOptions: CompletableAction?
) : ShowChain() {
    private val agentName = "number_show_agent"
    
    override fun createShowAction() = agentOptions

    override fun getName(): String = agentName

    override fun onShowStart() {
        Logger.d("NumberFragment", "showAllElements")
        // The sentence and player streams are not waited on, so their completion has no effect on
        // when the step finishes.
        sentencePresenterEntity.show().subscribe()
        playerEntity.show().subscribe()
        numberGridOptionsEntity.show().subscribe(object : LoggingSubscriber<Boolean>() {
            override fun onCompleted() {
                super.onCompleted()
                runShowAndFinish()
                Logger.d("NumberFragment", "showDone")
            }
        })
    }
}

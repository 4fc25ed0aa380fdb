/*
 * Shows every element of the question at the same time and finishes the show chain once they are
 * done, with audio optional.
 */
package com.liulishuo.lingochamp.exercise.mcq

import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.OptionsEntity
import com.liulishuo.lingochamp.exercise.base.entity.PassageButtonEntity
import com.liulishuo.lingochamp.exercise.base.entity.PictureGroupEntity
import com.liulishuo.lingochamp.exercise.base.entity.SentencePresenterEntity
import common.Logger
import rx.Observable
import rx.completable.CompletableAction as Tracker

internal class McqShowAgent(
    private val picturePresenterEntity: PictureGroupEntity,
    private val sentencePresenterEntity: SentencePresenterEntity,
    private val textOptionsEntity: OptionsEntity,
    private val audioPlayerEntity: AudioPlayerEntity?,
    private val passagePresenterEntity: PassageButtonEntity,
    private val chainHolder: Tracker?
) : ShowChain() {
    override fun getName(): String = "mcq_show_agent"

    /**
     * Returns the tracker handed in by the fragment, which may be null.
     */
    override fun createShowAction(): Tracker? = chainHolder

    override fun onShowStart() {
        Logger.debug("McqFragment", "showAllElements")
        // mergeDelayError subscribes to all five show streams together and holds back any error
        // until the others end. A missing audio entity is replaced by a stream that emits true, so
        // the set of sources stays the same. The CompletionSubscriber callback then calls
        // super.runShowAndFinish.
        Observable.mergeDelayError(
            picturePresenterEntity.show(),
            sentencePresenterEntity.show(),
            audioPlayerEntity?.show() ?: Observable.fromCallable { true },
            passagePresenterEntity.show(),
            textOptionsEntity.show()
        ).subscribe(CompletionSubscriber { super.runShowAndFinish() })
    }
}

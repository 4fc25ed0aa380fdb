/*
 * Shows a non-cancelable dialog for one second, then closes it and asks the parent
 * EpisodeChallengeFragment to move to the next sentence. The timer runs on the io scheduler,
 * delivers its result on the ui scheduler, and is registered through addDisposable.
 */
package com.liulishuo.lingochamp.learn.fragment

import app.config3.RxSchedulers
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.subscriber.SilentDisposableObserver
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import learn.R

class EpisodeChallengeSwitchRoleFragment : BaseDialogFragment() {

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        // Back presses and outside taps can't close the dialog, so closing is left to the timer
        // callbacks below.
        isCancelable = false
        // Close automatically after a short delay and let the parent continue.
        addDisposable(
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.ui())
                .subscribeWith(object : SilentDisposableObserver<Long>() {
                    override fun onComplete() {
                        super.onComplete()
                        dismiss()
                        (parentFragment as EpisodeChallengeFragment).moveToNextSentence()
                    }

                    // An error takes the same path as completion, so the parent still advances
                    // even if the timer fails.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismiss()
                        (parentFragment as EpisodeChallengeFragment).moveToNextSentence()
                    }
                }))
    }

    override val layoutRes: Int get() = R.layout.dialog_episode_challenge_switch_role
    
    companion object Factory {
        fun create(): EpisodeChallengeSwitchRoleFragment {
            return EpisodeChallengeSwitchRoleFragment()
        }
    }
}

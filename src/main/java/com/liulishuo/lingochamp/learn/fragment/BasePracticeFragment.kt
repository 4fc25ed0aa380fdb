/*
 * Base for the child pages of a practice episode, which share the parent's player, recorder and
 * back button instead of creating their own.
 */
package com.liulishuo.lingochamp.learn.fragment

import android.view.View
import com.liulishuo.lingoplayer.LingoPlayer
import com.liulishuo.ui.fragment.BaseFragment
import scorer.sentence.SentenceScorerFactory

open class BasePracticeFragment : BaseFragment() {

    protected lateinit var mLingoPlayer: LingoPlayer

    protected lateinit var mPracticeRecorder: SentenceScorerFactory

    protected lateinit var mBtnBack: View

    override fun onLazyInit() {
        super.onLazyInit()
        // Assumes the parent is an EpisodePracticeFragment; with any other parent the cast throws.
        mLingoPlayer = (parentFragment as EpisodePracticeFragment).mLingoPlayer
        mPracticeRecorder = (parentFragment as EpisodePracticeFragment).mPracticeRecorder
        mBtnBack = (parentFragment as EpisodePracticeFragment).mBtnBack
    }
}

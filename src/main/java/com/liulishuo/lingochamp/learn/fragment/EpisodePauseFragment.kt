/*
 * Shows a non-cancelable pause dialog with three buttons, each of which calls the parent through
 * LearnPageListener and then dismisses the dialog. The create factory stores the challenge flag in
 * the arguments, onInitArguments reads it back, and onContentViewCreated uses it to choose the
 * main button's label. The listener is taken from the parent fragment on attach and cleared on
 * detach, so a click after detaching reaches no listener.
 */
package com.liulishuo.lingochamp.learn.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.liulishuo.ui.fragment.BaseDialogFragment
import learn.R

class EpisodePauseFragment : BaseDialogFragment() {

    private var isChallenge: Boolean = false
    private var listener: LearnPageListener? = null

    override fun onInitArguments(savedInstanceState: Bundle?, args: Bundle?) {
        super.onInitArguments(savedInstanceState, args)
        // A missing bundle or key yields false, which selects the replay label below.
        isChallenge = args?.getBoolean("is_challenge") ?: false
    }

    override fun onContentViewCreated() {
        super.onContentViewCreated()

        isCancelable = false
        // Going back only hides loading on the parent before closing, unlike the main button,
        // which shows loading.
        findView<View>(R.id.backTv).setOnClickListener {
            listener?.hideLoading()
            dismiss()
        }

        val mainButton = findView<Button>(R.id.mainBt)
        if (isChallenge) {
            mainButton.setText(R.string.challenge_pause_btn_challenge)
        } else {
            mainButton.setText(R.string.challenge_pause_btn_replay)
        }
        mainButton.setOnClickListener {
            listener?.showLoading()
            dismiss()
        }

        findView<View>(R.id.closeIv).setOnClickListener {
            listener?.refreshContent()
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must be a child of a fragment implementing LearnPageListener; any other host throws
        // here on attach.
        listener = parentFragment as LearnPageListener
    }

    override fun onDetach() {
        super.onDetach()

        // Clearing the reference stops the dialog from keeping the parent fragment reachable after
        // detaching.
        listener = null
    }

    override val layoutRes: Int get() = R.layout.dialog_episode_pause

    companion object Factory {

        fun create(isChallenge: Boolean): EpisodePauseFragment {
            val fragment = EpisodePauseFragment()
            val bundle = Bundle()
            // This key must match the one read in onInitArguments, or the flag silently reads as
            // false.
            bundle.putBoolean("is_challenge", isChallenge)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows a three-second countdown before a challenge round, titled by whether more than one role
 * takes part. Setting the title when the view is created also starts the timer. When the timer
 * ends, the dialog closes and asks a parent EpisodeChallengeFragment to reset the challenge.
 * Cancelling closes the whole host activity. The timer is stopped both on cancel and when the view
 * is destroyed.
 */
package com.liulishuo.lingochamp.learn.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.ui.fragment.BaseDialogFragment
import app.common2.AppIdResources
import app.common2.AppStringResources
import res.LayoutIds

class EpisodeChallengeCountdownFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(rolesNum: Int, lessonModel: LessonModel): EpisodeChallengeCountdownFragment {
            return EpisodeChallengeCountdownFragment().apply {
                arguments = Bundle().apply {
                    putInt("roles_num", rolesNum)
                    putParcelable("lesson", lessonModel)
                }
            }
        }
    }

    /**
     * Defaults to 0, which shows the single-role title.
     */
    private var rolesNum: Int = 0

    private lateinit var mTvTitle: TextView

    private lateinit var mTvCountDown: TextView

    private var countDownTimer: CountDownTimer? = null

    override fun onInitArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onInitArguments(savedInstanceState, arguments)

        rolesNum = arguments?.getInt("roles_num") ?: 0
        val lessonModel = arguments?.getParcelable<LessonModel>("lesson")
    }

    override val layoutRes: Int get() = LayoutIds.CHALLENGE_COUNTDOWN

    override fun onContentViewCreated() {
        super.onContentViewCreated()

        mTvCountDown = findView(AppIdResources.COUNTDOWN_TEXT) as TextView
        mTvTitle = findView(AppIdResources.COUNTDOWN_TITLE) as TextView
        setCancelable(true)
        updateTitle()
    }

    private fun updateTitle() {
        if (rolesNum > 1) {
            mTvTitle.setText(AppStringResources.ROLES_TITLE_PLURAL)
        } else {
            mTvTitle.setText(AppStringResources.ROLES_TITLE_SINGLE)
        }
        startCountdown()
    }

    private fun startCountdown() {
        // Cancels any earlier timer, so only one countdown drives the text.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }

        countDownTimer = object : CountDownTimer(3000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {

                // Adding one rounds the shown second up. Example: 2,990 ms left shows 2 + 1 = 3,
                // and 990 ms left shows 0 + 1 = 1.
                mTvCountDown.text = (millisUntilFinished / 1000 + 1).toString()
            }

            override fun onFinish() {
                onCountdownFinished()
            }
        }.start()
    }

    fun onCountdownFinished() {
        dismiss()
        val fragment = parentFragment
        // With any other parent there is no reset, but the dialog still closes.
        if (fragment is EpisodeChallengeFragment) {
            fragment.resetChallenge()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        hostActivity().finish()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    override fun onDestroyView() {
        // Stops timer callbacks from reaching the text views after they are gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}

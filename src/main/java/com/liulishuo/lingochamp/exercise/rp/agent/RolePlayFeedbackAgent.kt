/*
 * Plays the closing feedback of a role-play turn and then completes the agent. onFinishOutput
 * stores the score and starts a chain driven by spring rest callbacks: the read text and right
 * role fade, the left role springs to the center of its parent, and only when that move rests is
 * the score shown with a background, a sound and, on success, a star burst. A one-second UI-thread
 * timer then calls finishFeedback.
 */
package com.liulishuo.lingochamp.exercise.rp.agent

import rx.completable.CompletableAction
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import animation.AlphaAnimator
import animation.PositionAnimator
import animation.ScaleAnimator
import animation.SpringViews
import answer.model.Outcome
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.RetryAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.plattysoft.leonids.ParticleSystem
import res.DrawableIds
import app.anim.ParticleInterpolator
import java.util.concurrent.TimeUnit
import utils.ViewUtils
import rx.Completable
import app.scheduling.RxSchedulers

/**
 * Takes the two role avatars, the read text and the score view; only the retry and coin counts are
 * read from activityConfig, and feedbackAction is handed back unchanged by createFeedbackAction.
 */
class RolePlayFeedbackAgent(
    private val leftRole: ImageView,
    private val rightRole: ImageView,
    private val readTv: TextView,
    private val resultTv: TextView,
    activityConfig: ActivityConfig,
    private val soundEffectManager: SoundEffectManager,
    private val feedbackAction: CompletableAction?
) : RetryAgent<Int>(
    activityConfig.retryCount,
    activityConfig.coinCount,
) {
    companion object {
        /**
         * Starting scale of the score text, which springs from this size up to full size.
         */
        private const val SCALE_START = 0.16f
    }

    override fun getName(): String = "rp_feedback_agent"
    /**
     * Set in onFinishOutput and read later by the position animator's rest action, after the fades
     * and the slide have settled.
     */
    private var currentScore = 0

    private fun emitStars(it: View) {
        ParticleSystem(
            ViewUtils.getActivity(it), 80, DrawableIds.particle_star, 1000
        ).setSpeedRange(0.12f, 0.16f)
            .setScaleRange(1f, 2f)
            .addModifier(
                ParticleInterpolator(
                    100,
                    0,
                    750,
                    1000,
                    DecelerateInterpolator()
                )
            )
            .setRotationSpeedRange(0, 180)
            .oneShot(it, 20, DecelerateInterpolator())
    }

    private fun slideRolesToCenter() {
        val parent = leftRole.parent as View
        // Integer division centers the role in its parent: a 1000 px wide parent and a 200 px wide
        // role give x = 400, and an odd leftover pixel is truncated.
        val leftRoleX = ((parent.width - leftRole.width) / 2).toFloat()
        val leftRoleY = ((parent.height - leftRole.height) / 2).toFloat()

        ScaleAnimator.create(SpringViews.getSpringSystem())
            .setViews(leftRole)
            .setSpringConfig(400, 80, 0.0)
            .setCurrentValue(0.8f)
            .animateTo(1.0)

        AlphaAnimator.create(SpringViews.getSpringSystem())
            .setViews(leftRole)
            .setSpringConfig(500, 80, 0.0)
            .setCurrentValue(leftRole.alpha)
            .start()


        PositionAnimator.create(SpringViews.getSpringSystem())
            .setEnd(leftRoleX, leftRoleY)
            .setViews(leftRole)
            .setRestAction {
                showScoreText(currentScore)
            }
            .setSpringConfig(400, 80, 0.0)
            .start()
    }

    private fun fadeOutAndMoveRight() {
        // Only a fully opaque read text is faded; any other alpha is left as it is.
        if (readTv.alpha == 1f) {
            AlphaAnimator.create(SpringViews.getSpringSystem())
                .setViews(readTv)
                .setSpringConfig(500, 80, 0.0)
                .setCurrentValue(1f)
                .animateTo(0.0)
        }

        AlphaAnimator.create(SpringViews.getSpringSystem())
            .setViews(rightRole)
            .setSpringConfig(500, 80, 0.0)
            .setRestAction {
                // Waiting for the fade to rest keeps the slide from starting while the right role
                // is still visible.
                slideRolesToCenter()
            }
            .setCurrentValue(rightRole.alpha)
            .animateTo(0.0)
    }

    private fun showScoreText(score: Int) {
        resultTv.alpha = 0f
        resultTv.text = score.toString()
        resultTv.visibility = View.VISIBLE
        ScaleAnimator.create(SpringViews.getSpringSystem())
            .setViews(resultTv)
            .setSpringConfig(500, 40, 0.0)
            .setCurrentValue(SCALE_START)
            .animateTo(1.0)

        AlphaAnimator.create(SpringViews.getSpringSystem())
            .setViews(resultTv)
            .setSpringConfig(500, 40, 0.0)
            .start()

        // Copied to a local so Kotlin can smart-cast it; an outcome that is neither Success nor
        // Failure gets no background, sound or stars, but the timer below still runs.
        val outcome = result
        if (outcome is Outcome.Success) {
            resultTv.setBackgroundResource(DrawableIds.bg_score_right)
            soundEffectManager.play(1)
            emitStars(resultTv)
        } else if (outcome is Outcome.Failure) {
            resultTv.setBackgroundResource(DrawableIds.bg_score_wrong)
            soundEffectManager.play(2)
        }

        Completable.timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(RxSchedulers.uiScheduler)
            .subscribe {
                //动画展示结束，回调，完成整个 agent
                finishFeedback()
            }
    }

    override fun onFinishOutput() {
        // toInt drops any fractional part, so 87.9 is shown as 87.
        currentScore = result.value.toInt()
        //读了，来，先把读跟声音消失
        fadeOutAndMoveRight()
    }

    override fun createFeedbackAction(): CompletableAction? {
        return feedbackAction
    }
}

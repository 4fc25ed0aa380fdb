/*
 * Drives the role-play screen's spring animations for two role avatars, a text to read, a result
 * text and a tip view. The public methods return Completables or Observables whose work starts on
 * subscription and ends when a spring's rest action fires, so callers can chain them with andThen.
 * The read text's position is shared through textOriginalY and textLastY, which are recomputed
 * before each show or hide. As an OptionController and Readiness, show and dismiss emit true at
 * once, while observeReady clears the stage and fades out the result.
 */
package com.liulishuo.lingochamp.exercise.rp.entity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.contract.OptionController
import app.core.contract.Readiness
import app.scheduling.RxSchedulers
import app.util2.BitmapHelper
import animation.AlphaAnimator
import animation.PositionAnimator
import animation.ScaleAnimator
import animation.SpringViews
import com.liulishuo.lingochamp.exercise.base.entity.ReadCountDownController
import java.util.concurrent.TimeUnit
import rx.Completable
import rx.Observable
import common.Logger

/**
 * RP 页面特有的交互逻辑
 */
class RolePlayShowEntity(
    private val leftRole: ImageView,
    private val rightRole: ImageView,
    private val readTv: TextView,  // 需要读
    private val resultTv: TextView,
    private val countDownEntity: ReadCountDownController,
    private val tipView: View
) : OptionController, Readiness {
    /**
     * These hold readTv's y at the moment showReadText or hideReadText starts, and a fixed 238dp
     * level in pixels. calculateTextCoordinate overwrites both on every call.
     */
    private var textOriginalY: Float = 0f
    private var textLastY: Float = 0f
    override fun dismiss(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun observeReady(): Observable<Boolean> {
        // This emits no item. The stream only completes once the result text has faded out, after
        // the roles and the read text have been hidden at once.
        return Observable.unsafeCreate<Boolean> { subscriber ->
            Logger.d(TAG, "rollback start")

            leftRole.visibility = View.INVISIBLE
            rightRole.visibility = View.INVISIBLE
            readTv.visibility = View.INVISIBLE

            // 淡出
            SpringViews.fadeOutWithAction(resultTv, SpringViews.getSpringSystem()) {
                Logger.d(TAG, "rollback end")
                subscriber.onCompleted()
            }
        }
    }

    override fun show(): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * 角色变小，并向上滑动
     */
    fun moveRolesUp(): Completable {
        return Completable.fromEmitter {
            // This is half of the 20% of width lost by scaling to 0.8. For a 200px wide role, 200
            // × 0.2 / 2 = 20px, and it is added to both targets below.
            val dx = leftRole.width * (1 - 0.8f) / 2
            // Targets are in pixels: 32dp and 100dp are subtracted from the left role's current x
            // and layout top, converted for the screen density.
            val targetX = leftRole.x - BitmapHelper.dpToPxInt(leftRole.context, 32f) + dx
            val targetY = leftRole.top - BitmapHelper.dpToPxInt(leftRole.context, 100f) + dx
            Logger.d(TAG, "roleMoveUp start")
            // Both roles shrink together from 1.0 to 0.8; showRolesAppear later resets the scale
            // to 1.
            ScaleAnimator.create(SpringViews.getSpringSystem())
                    .setViews(leftRole, rightRole)
                    .setSpringConfig(400, 80, 0.0)
                    .setCurrentValue(1.0f)
                    .animateTo(0.8)

            PositionAnimator.create(SpringViews.getSpringSystem())
                    .setDeltaX(targetY)
                    .setDeltaY(targetX)
                    .setViews(leftRole)
                    .setSpringConfig(400, 80, 0.0)
                    .start()

            // The right role gets the same deltas with the second one negated, mirroring the left
            // role's move. Only this animator's rest action completes the Completable.
            PositionAnimator.create(SpringViews.getSpringSystem())
                    .setDeltaX(targetY)
                    .setNegativeDeltaY(targetX)
                    .setViews(rightRole)
                    .setRestAction {
                        Logger.d(TAG, "roleMoveUp end")
                        it.onCompleted()
                    }
                    .setSpringConfig(400, 80, 0.0)
                    .start()
        }
    }

    /**
     * 左右角色出现
     * 从底部弹到原位置并渐现
     */
    fun showRolesAppear(): Completable {
        return Completable.fromEmitter { emitter ->
            leftRole.alpha = 0f
            rightRole.alpha = 0f

            leftRole.visibility = View.VISIBLE
            rightRole.visibility = View.VISIBLE

            leftRole.scaleX = 1f
            leftRole.scaleY = 1f
            rightRole.scaleX = 1f
            rightRole.scaleY = 1f

            // The start Y is the parent's height, so each role springs up from the container's
            // bottom edge to its own layout top.
            val parent = leftRole.parent as View
            val containerHeight = parent.height

            Logger.d(TAG, "rolesAppear start")
            PositionAnimator.create(SpringViews.getSpringSystem())
                    .setStart(
                            leftRole.left.toFloat(),
                            containerHeight.toFloat())
                    .setEnd(
                            leftRole.left.toFloat(),
                            leftRole.top.toFloat())
                    .setViews(leftRole)
                    .setSpringConfig(springTension, 60, 0.0)
                    ?.start()

            AlphaAnimator.create(SpringViews.getSpringSystem())
                    .setViews(leftRole)
                    .setSpringConfig(springTension, 60, 0.0)
                    ?.start()

            PositionAnimator.create(SpringViews.getSpringSystem())
                    .setStart(
                            rightRole.left.toFloat(),
                            containerHeight.toFloat())
                    .setEnd(
                            rightRole.left.toFloat(),
                            rightRole.top.toFloat())
                    .setViews(rightRole)
                    .setSpringConfig(springTension, 60, 0.0)
                    ?.start()

            // Completion depends only on the right role's fade-in. The other three springs use the
            // same tension and friction but are not awaited.
            AlphaAnimator.create(SpringViews.getSpringSystem())
                    .setViews(rightRole)
                    .setRestAction {
                        Logger.d(TAG, "rolesAppear start")
                        emitter.onCompleted()
                    }
                    .setSpringConfig(springTension, 60, 0.0)
                    ?.start()
        }
    }

    /**
     * Highlights the speaker. For the user role, the left avatar goes to full alpha, the right one
     * to 0.2, and the read text slides in; otherwise the right avatar is full, the left is 0.2 and
     * the read text slides out. Completion comes from the dimmed avatar's rest action. For the
     * user role with showCountDown set, it comes instead after the countdown controller shows and
     * runs countDown(3000).
     */
    fun showAvatarAndText(isUserRole: Boolean, text: String, showCountDown: Boolean): Completable {
        return Completable.fromEmitter {
            Logger.d(TAG, "showAvatarAndText start, isUserRole:$isUserRole, text:$text, showCountDown:$showCountDown")
            if (isUserRole) {
                showReadText(text)

                AlphaAnimator.create(SpringViews.getSpringSystem())
                        .setViews(leftRole)
                        .setSpringConfig(springTension, springFriction, 0.0)
                        .setCurrentValue(leftRole.alpha)
                        .animateTo(1.0)

                AlphaAnimator.create(SpringViews.getSpringSystem())
                        .setViews(rightRole)
                        .setSpringConfig(springTension, springFriction, 0.0)
                        .setRestAction {
                            // With the countdown on, this rest action does nothing and the
                            // countdown subscription below completes the emitter instead, so the
                            // emitter is completed only once.
                            if (!showCountDown) {
                                Logger.d(TAG, "showAvatarAndText end")
                                it.onCompleted()
                            }
                        }
                        .setCurrentValue(rightRole.alpha)
                        .animateTo(0.2)
                if (showCountDown) {
                    countDownEntity.show().toCompletable()
                            .andThen(countDownEntity.countDown(3000))
                            .subscribe { _ ->
                                Logger.d(TAG, "showAvatarAndText end")
                                it.onCompleted()
                            }
                }
            } else {
                hideReadText()
                AlphaAnimator.create(SpringViews.getSpringSystem())
                        .setViews(rightRole)
                        .setSpringConfig(springTension, springFriction, 0.0)
                        .setCurrentValue(rightRole.alpha)
                        .animateTo(1.0)

                AlphaAnimator.create(SpringViews.getSpringSystem())
                        .setViews(leftRole)
                        .setSpringConfig(springTension, springFriction, 0.0)
                        .setRestAction {
                            Logger.d(TAG, "showAvatarAndText end")
                            it.onCompleted()
                        }
                        .setCurrentValue(leftRole.alpha)
                        .animateTo(0.2)
            }
        }
    }

    /**
     * 显示提示之后自动消失
     */
    fun showGuideAndDismiss(): Completable {
        // Fades the tip in from alpha 0, holds it for 1500 ms on the UI scheduler, then fades it
        // out and sets it GONE. The three steps run strictly in order through andThen.
        return Completable.fromEmitter { emitter ->
            Logger.d(TAG, "showGuideAndDismissDelay end")
            tipView.visibility = View.VISIBLE
            tipView.alpha = 0f
            SpringViews.fadeInWithAction(tipView, SpringViews.getSpringSystem()) {
                emitter.onCompleted()
            }
        } .andThen(Observable.timer(1500, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler).toCompletable())
                .andThen(Completable.fromEmitter { emitter ->
                    SpringViews.fadeOutWithAction(tipView, SpringViews.getSpringSystem()) {
                        Logger.d(TAG, "showGuideAndDismissDelay end")
                        tipView.visibility = View.GONE
                        emitter.onCompleted()
                    }
                })
    }

    private fun showReadText(text: String) {
        Logger.d(TAG, "showReadText $text")
        // This must run before readTv.y is changed below, because it captures the current y as
        // textOriginalY.
        calculateTextCoordinate()

        // The text is placed 100dp below its measured y before sliding. With textOriginalY at 300
        // and textLastY at 238 (density 1), the delta passed is (300 − 238) + 100 = 162.
        val targetX = BitmapHelper.dpToPxInt(readTv.context, 100f)
        readTv.text = text
        readTv.alpha = 0f
        readTv.visibility = View.VISIBLE
        readTv.y = textOriginalY + targetX

        AlphaAnimator.create(SpringViews.getSpringSystem())
                .setViews(readTv)
                .setSpringConfig(springTension, springFriction, 0.0)
                .start()

        PositionAnimator.create(SpringViews.getSpringSystem())
                .setDeltaX((textOriginalY - textLastY) + targetX)
                .setViews(readTv)
                .setSpringConfig(springTension, springFriction, 0.0)
                .start()
    }

    private fun calculateTextCoordinate() {
        textOriginalY = readTv.y
        // textLastY is a constant 238dp converted to pixels and does not depend on the view's
        // position.
        textLastY = BitmapHelper.dpToPxInt(readTv.context, 238f).toFloat()

        Logger.d(TAG, "calculateTextCoordinate " +
                "textOriginalY:$textOriginalY, textLastY:$textLastY")
    }

    private fun hideReadText() {
        Logger.d(TAG, "hideReadText")
        calculateTextCoordinate()
        // Hiding uses a stiffer 500/60 spring and a 50dp delta. The text is cleared and made
        // INVISIBLE only once its fade to 0 comes to rest.
        val targetX = BitmapHelper.dpToPxInt(readTv.context, 50f)

        PositionAnimator.create(SpringViews.getSpringSystem())
                .setDeltaX(targetX.toFloat())
                .setViews(readTv)
                .setSpringConfig(500, 60, 0.0)
                .start()
        AlphaAnimator.create(SpringViews.getSpringSystem())
                .setViews(readTv)
                .setSpringConfig(500, 60, 0.0)
                .setCurrentValue(1.0f)
                .setRestAction {
                    readTv.text = null
                    readTv.visibility = View.INVISIBLE
                }
                .animateTo(0.0)
    }

    companion object {
        private const val TAG = "RolePlayShowEntity"
        /**
         * These are the tension and friction used by showAvatarAndText and showReadText;
         * showRolesAppear pairs the same tension with friction 60.
         */
        private const val springTension = 400
        private const val springFriction = 80
    }
}

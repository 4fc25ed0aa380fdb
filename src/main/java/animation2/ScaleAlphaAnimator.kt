/*
 * Fades and grows a set of views together with two Rebound spring animators. addTargets gives both
 * the same views, and start applies one spring config to both, then drives scale from 0.6 and
 * alpha from 0 to 1.
 */
package animation2

import android.view.View
import animation.AlphaAnimator
import animation.ScaleAnimator
import com.facebook.rebound.SpringSystem

class ScaleAlphaAnimator(private val scaleAnim: ScaleAnimator,
                         private val alphaAnim: AlphaAnimator) : Animation2 {

    private data class AnimConfig(val tension: Int, val friction: Int, val velocity: Double)

    /**
     * Defaults of tension 500, friction 22 and zero start velocity; start applies them to both
     * animators.
     */
    private var config = AnimConfig(500, 22, 0.0)

    /**
     * Both callbacks go only to the alpha animator, so they follow the alpha spring, not the scale
     * one.
     */
    override fun withStartAction(runnable: Runnable): Animation2 {
        alphaAnim.setRestAction(runnable)
        return this
    }

    override fun withEndAction(runnable: Runnable): Animation2 {
        alphaAnim.setEndAction(runnable)
        return this
    }

    public fun addTargets(vararg views: View): Animation2 {
        // One list is passed to both animators, so scale and alpha target the same views.
        views.asList().let {
            scaleAnim.setViewList(it)
            alphaAnim.setViewList(it)
        }

        return this
    }

    override fun start() {
        scaleAnim.setSpringConfig(config.tension, config.friction, config.velocity)
        alphaAnim.setSpringConfig(config.tension, config.friction, config.velocity)

        // Start values are reset on each call, so every run replays from 0.6 scale and zero alpha.
        scaleAnim.setCurrentValue(0.6f).animateTo(TO_SCALE)
        alphaAnim.setCurrentValue(0f).animateTo(TO_ALPHA)
    }

    companion object Factory {
        fun create(springSystem: SpringSystem): ScaleAlphaAnimator {

            val scaleAnimator = ScaleAnimator.create(springSystem)
            val alphaAnimator = AlphaAnimator.create(springSystem)
            return ScaleAlphaAnimator(scaleAnimator, alphaAnimator)
        }

        private const val TO_SCALE = 1.0
        private const val TO_ALPHA = 1.0
    }
}

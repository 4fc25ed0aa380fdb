/*
 * Supplies the solo variant of a challenge content view. It inflates its own layout into itself
 * and hands the base class a sentence holder whose role binding leaves the container's constraints
 * as they are.
 */
package com.liulishuo.lingochamp.learn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import res.LayoutIds
import com.liulishuo.model.course.SentenceModel

class ChallengeSoloContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseChallengeContentView(context, attrs, defStyleAttr) {

    override fun createViewHolder(parentView: ConstraintLayout): BaseSentenceViewHolder {
        return SoloContentHolder(parentView)
    }

    override fun getContentView(): View {
        // attachToRoot is true, so the inflated layout becomes a child of this view, and the
        // returned View is this view itself.
        return LayoutInflater.from(context).inflate(LayoutIds.challenge_solo_content, this, true)
    }

    class SoloContentHolder(parentView: ConstraintLayout) : BaseSentenceViewHolder(parentView) {
        override fun bindRole(
            sentenceModel: SentenceModel,
            weight: Float,
            index: Int,
            total: Int
        ) {
            // Cloning and then applying the same ConstraintSet reapplies the container's current
            // constraints unchanged.
            val layoutParams = ConstraintSet()
            layoutParams.clone(container)
            layoutParams.applyTo(container)
        }
    }

}

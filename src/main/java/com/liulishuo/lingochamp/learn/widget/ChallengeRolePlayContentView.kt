/*
 * Role-play variant of the challenge view: inflates the role-play layout into itself and gives
 * each slot a holder that places a speaker avatar beside the sentence. The avatar goes on the
 * right for the role that played sentence 0 and on the left for the others. It shows the avatar
 * from UserHelper when the sentence belongs to the role being played now.
 */
package com.liulishuo.lingochamp.learn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.learn.R
import com.liulishuo.model.course.SentenceModel
import image.loader.ImageLoaderHelper

class ChallengeRolePlayContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseChallengeContentView(context, attrs, defStyleAttr) {

    override fun getContentView(): View {
        // With attachToRoot set to true, inflate returns this view, so the base class fades and
        // slides the whole view. This runs during the base constructor.
        return LayoutInflater.from(context).inflate(R.layout.layout_challenge_role_play_content, this, true)
    }

    override fun createViewHolder(parentView: ConstraintLayout): BaseSentenceViewHolder {
        return RolePlayViewHolder(parentView)
    }

    class RolePlayViewHolder(parentView: ConstraintLayout) : BaseSentenceViewHolder(parentView) {
        private val avatarView: ImageView = parentView.findViewById(R.id.img_avatar)

        /**
         * Runs on every bind because each slot is reused for sentences of different roles, so the
         * avatar side must be set again each time.
         */
        override fun bindRole(sentenceModel: SentenceModel, alpha: Float, roleType: Int, firstRoleType: Int) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(getContainer())

            // The first role's avatar sits on the right, other roles on the left
            if (sentenceModel.roleType == firstRoleType) {
                // Clear the opposite side first; with both sides tied to the parent,
                // ConstraintLayout would centre the avatar.
                constraintSet.clear(R.id.img_avatar, ConstraintSet.LEFT)
                constraintSet.connect(
                    R.id.img_avatar,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    0
                )
            } else {
                constraintSet.clear(R.id.img_avatar, ConstraintSet.RIGHT)
                constraintSet.connect(
                    R.id.img_avatar,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    0
                )
            }

            constraintSet.applyTo(getContainer())

            // The image choice compares against the current roleType, while the side above
            // compares against firstRoleType, so the two can differ for the same sentence.
            ImageLoaderHelper.loadAvatarWithPlaceholder(
                avatarView,
                if (roleType == sentenceModel.roleType) {
                    UserHelper.getUser().avatar
                } else {
                    sentenceModel.roleAvatarPath
                }
            )
        }
    }
}

/*
 * Shows a role-play's sentences as a chat-style list when loaded, hiding the given other views.
 * The recycler view starts hidden; load flags the shared ActivityConfig so word lookup is allowed
 * and, on subscription, builds the list with a linear layout. Each row picks a left or right
 * layout by role and makes the sentence's words clickable, and a click opens word detail only when
 * both lookup flags in the config are set.
 */
package com.liulishuo.lingochamp.exercise.rp.entity

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.rp.RolePlayData
import com.liulishuo.lingochamp.exercise.rp.RolePlaySingleSentence
import lookup.ExerciseLookup as IExerciseLookup
import com.liulishuo.ui.utils.DictTextClickAppender
import res.LayoutIds
import res.ViewIds
import app.core.contract.Loadable
import image.loader.ImageLoaderHelper
import navigation.AppNavigator
import rx.Completable
import rx.Observable

class RolePlayTeacherResponseEntity(
    private val data: RolePlayData,
    private val recyclerView: RecyclerView,
    private val otherView: Array<View>,
    private val activityConfig: ActivityConfig
) : Loadable {
    /**
     * Hidden from construction so the list does not show before load runs.
     */
    init {
        recyclerView.visibility = View.GONE
    }

    private fun showRecycler() {
        otherView.forEach {
            it.visibility = View.GONE
        }
        recyclerView.visibility = View.VISIBLE
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter =
            RollPlayAdapter(recyclerView.context, data, activityConfig)
    }

    override fun load(): Observable<Boolean> {
        // Set before the view work so click handlers in the list see lookups enabled; it is set
        // even if the returned observable is never subscribed.
        activityConfig.needLookupWhenTr = true
        // showRecycler runs on whichever thread subscribes, which has to be the UI thread since it
        // touches views; the observable emits no items and only completes.
        return Completable.fromAction {
            showRecycler()
        }
            .toObservable()
    }

    private class RollPlayAdapter(
        private val context: Context,
        private val data: RolePlayData,
        private val activityConfig: ActivityConfig
    ) : RecyclerView.Adapter<RollPlayAdapter.Holder>() {
        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.updateView(data.sentences[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(context)
            // View type 0 comes from getItemViewType for user sentences and selects the left
            // layout; every other type gets the right layout.
            when (viewType) {
                0 -> {
                    //用户
                    val user = inflater.inflate(LayoutIds.role_play_item_left, parent, false)
                    return Holder(user)
                }

                else -> {
                    //老师
                    val teacher = inflater.inflate(LayoutIds.role_play_item_right, parent, false)
                    return Holder(teacher)
                }
            }
        }

        override fun getItemCount() = data.sentences.size

        override fun getItemViewType(position: Int): Int {
            return if (data.sentences[position].isUserRole) {
                0
            } else {
                1
            }
        }

        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val avatarView: ImageView = itemView.findViewById(ViewIds.role_play_avatar)
            private val contentView: TextView = itemView.findViewById(ViewIds.role_play_content)
            fun updateView(sentence: RolePlaySingleSentence) {
                // The user role takes the left avatar path and any other role the right one,
                // matching the layout sides chosen in onCreateViewHolder.
                val path = if (sentence.isUserRole) {
                    data.rolePlayLeftAvatarPath
                } else {
                    data.rolePlayRightAvatarPath
                }
                ImageLoaderHelper.loadAvatarWithPlaceholder(avatarView, path)

                val content = sentence.scorerSentence.text

                contentView.text =
                    DictTextClickAppender.appendClickSpans(content) {
                        // Returning true reports the click as handled; with either flag off it
                        // returns false and nothing opens.
                        if (activityConfig.needLookupWhenTr
                            && activityConfig.needLookup
                        ) {
                            ((contentView.context as IExerciseLookup)
                                .apply {
                                    setExitEnabled(false)
                                    onCloseRequested()
                                })
                            AppNavigator.getWordPlugin()
                                .openWordDetail(
                                    contentView.context, it,
                                    "PREMIUM_COURSE",
                                    (contentView.context as IExerciseLookup).getLessonId(),
                                    "LEARN_PROGRESS"
                                )
                            true
                        } else {
                            false
                        }
                    }

                // A zero highlight color avoids a tinted background on tapped words, and
                // LinkMovementMethod is what routes touches to the click spans.
                contentView.highlightColor = 0
                contentView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}

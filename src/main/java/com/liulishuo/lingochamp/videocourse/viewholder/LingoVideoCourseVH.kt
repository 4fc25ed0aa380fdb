/*
 * Shows one learned video course in a list and turns taps into actions. bind stores the model and
 * fills the views, and the click listeners set up in init read that stored model when they fire,
 * so they follow whatever was bound last after recycling. The shared umsAction gathers page and
 * course parameters for every event it logs. The activation hooks log an exposure event only once
 * the row is fully on screen.
 */
package com.liulishuo.lingochamp.videocourse.viewholder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.analytics.UmsActionContext
import app.util2.setThrottledClickListener
import com.liulishuo.center.model.SocialShareSource
import com.liulishuo.center.report.MoreSource
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.activity.VideoCourseMainActivity
import com.liulishuo.lingochamp.videocourse.model.LearnLingoVideoItemModel
import com.liulishuo.lingochamp.videocourse.utils.DelayedActivationViewHolder
import com.liulishuo.lingochamp.videocourse.utils.VCUtil
import com.liulishuo.lingochamp.videocourse.widget.VideoCourseMoreActionDialog
import com.liulishuo.ui.utils.tryShowFromContext
import com.liulishuo.video_course.content.State
import image.loader.ImageLoaderHelper
import ums.UmsParam2

/**
 * type only picks the share source for the more dialog. "finished" and "in_progress" map to their
 * own sources, and any other value leaves UNKNOWN.
 */
internal class LingoVideoCourseVH(parent: ViewGroup, type: String) : DelayedActivationViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_lingo_video_course, parent, false)
) {

    private val coverImage = itemView.findViewById<ImageView>(R.id.vc_cover_img_riv)
    private val durationText = itemView.findViewById<TextView>(R.id.vc_duration_tv)
    private val moreView = itemView.findViewById<View>(R.id.vc_more_iv)
    private val titleText = itemView.findViewById<TextView>(R.id.vc_title_tv)
    private val difficultyText = itemView.findViewById<TextView>(R.id.vc_difficult_tv)
    private val invalidView = itemView.findViewById<View>(R.id.vc_invalid_fl)
    private val umsAction = UmsActionContext()
    /**
     * Stays null until bind is called. Clicks before that pass empty ids and titles to the dialog
     * and open no course.
     */
    private var itemModel: LearnLingoVideoItemModel? = null
    private val visibleRect = Rect()

    init {
        umsAction.putPageParams("lingovideo", "lingovideo")
        moreView.setThrottledClickListener {
            val context = itemView.context
            var source = SocialShareSource.UNKNOWN
            when (type) {
                "finished" -> {
                    source = SocialShareSource.LINGOVIDEO_COMPLETED
                }
                "in_progress" -> {
                    source = SocialShareSource.LINGOVIDEO_LEARNING
                }
                else -> {
                }
            }
            // The video id and title go into the context returned by cloneUmsActionContext rather
            // than into umsAction. That context is handed only to the dialog.
            var map = umsAction.cloneUmsActionContext()
            map.put("youtube_video_id", itemModel?.courseItem?.youtubeVideoSource?.youtubeVideoId.orEmpty())
            map.put("course_title", itemModel?.courseItem?.title.orEmpty())
            VideoCourseMoreActionDialog(
                context,
                map,
                itemModel?.courseItem?.id.orEmpty(),
                MoreSource.LEARN_VIDEO,
                source
            ).apply {
                videoCourseModel = itemModel?.courseItem
                tryShowFromContext(itemView.context)
            }
            // This is logged right after the dialog is asked to show, whether or not
            // tryShowFromContext manages to display it.
            umsAction.doUmsAction("click_more_button")
        }
        // A long press acts like tapping the more button.
        itemView.setOnLongClickListener { moreView.performClick() }
        itemView.setThrottledClickListener {
            // Revoked and discarded courses only show a hint dialog. Every other state, including
            // a null state or model, falls to the else branch, which opens the course only if an
            // id exists.
            when (itemModel?.courseItem?.state) {
                State.REVOKE_STATE -> {
                    AlertDialog.Builder(itemView.context)
                        .setTitle(R.string.video_course_hint_title)
                        .setMessage(R.string.video_course_revoke_hint_message)
                        .setPositiveButton(R.string.video_course_hint_positive, null)
                        .create()
                        .tryShowFromContext(itemView.context)
                }
                State.DISCARD_STATE -> {
                    AlertDialog.Builder(itemView.context)
                        .setTitle(R.string.video_course_hint_title)
                        .setMessage(R.string.video_course_discard_hint_message)
                        .setPositiveButton(R.string.video_course_hint_positive, null)
                        .create().tryShowFromContext(itemView.context)
                }
                else -> {
                    itemModel?.courseItem?.id?.let { courseId ->
                        VideoCourseMainActivity.start(
                            itemView.context,
                            courseId,
                            "learn",
                            itemModel?.courseItem?.category?.topicName,
                            itemModel?.courseItem?.level?.id
                        )
                    }
                }
            }
            // click_course is logged in all three branches, even when only a hint is shown or no
            // course id exists.
            umsAction.doUmsAction("click_course")
        }
    }

    override fun onDelayedActivate() {
        umsAction.doUmsAction("item_exposure")
    }

    /**
     * This reports true only when the whole row is visible. For a 200px row with its bottom 50px
     * clipped, the visible height is 150 and the result is false. A row clipped at the top has a
     * visible top above 0 and is also rejected.
     */
    override fun canActivate(): Boolean {
        // The rectangle is reused across calls, so it is cleared first instead of carrying values
        // from the previous check.
        visibleRect.setEmpty()
        itemView.getLocalVisibleRect(visibleRect)
        return visibleRect.top == 0 && visibleRect.height() == itemView.height
    }

    fun bind(itemModel: LearnLingoVideoItemModel) {
        this.itemModel = itemModel
        // If courseItem is null, the text and image views keep whatever a previously bound item
        // put there.
        itemModel.courseItem?.run {
            ImageLoaderHelper.load(coverImage, coverUrl)
            durationText.text = VCUtil.formatDuration(videoDurationMs)
            titleText.text = localizedTitle
            difficultyText.text = level.localizedId
        }
        // The overlay shows for exactly the two states that the click handler answers with a hint
        // dialog.
        if (itemModel.courseItem?.state == State.REVOKE_STATE
            || itemModel.courseItem?.state == State.DISCARD_STATE
        ) {
            invalidView.visibility = View.VISIBLE
        } else {
            invalidView.visibility = View.GONE
        }
        // This must run after itemModel is assigned so that course_id belongs to this item. A null
        // id is sent as the text "null".
        sendCourseParams()
    }

    private fun sendCourseParams() {
        umsAction.putParams(
            UmsParam2("course_id", itemModel?.courseItem?.id.toString()),
            UmsParam2("position", "learn")
        )
    }
}

/*
 * Binds a video course card and reports analytics for it. The constructor fixes whether the card
 * has a more button or a category label and sets the page params from sourceFrom. bindData stores
 * the model, fills the views and adds the course id to the analytics context that the more button,
 * content tap and exposure events share.
 */
package com.liulishuo.lingochamp.videocourse.viewholder

import app.analytics.LcEventTracker
import app.analytics.UmsActionContext
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.liulishuo.center.model.SocialShareSource
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.utils.LessonCountHelper
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.model.VideoCourseItemModel
import com.liulishuo.lingochamp.videocourse.utils.DelayedActivationViewHolder
import com.liulishuo.lingochamp.videocourse.utils.RoundedClipPathFactory
import com.liulishuo.lingochamp.videocourse.utils.VCUtil
import com.liulishuo.lingochamp.videocourse.widget.VideoCourseMoreActionDialog
import com.liulishuo.ui.utils.tryShowFromContext
import com.liulishuo.ui.widget.ClipConstraintLayout
import image.loader.ImageLoaderHelper
import java.util.Locale
import ums.UmsParam2
import app.util2.setThrottledClickListener

class VideoCourseListVH(
    itemView: View,
    clickListener: ((VideoCourseItemModel) -> Unit)?,
    sourceFrom: String,
    showMoreButton: Boolean,
) : DelayedActivationViewHolder(itemView) {
    var clickListener = clickListener
        private set

    private val coverView: ImageView = itemView.findViewById(ViewIds.vc_cover_img_riv)

    private val durationView: TextView = itemView.findViewById(ViewIds.vc_duration_tv)

    private val titleView: TextView = itemView.findViewById(ViewIds.vc_title_tv)

    private val difficultyView: TextView = itemView.findViewById(ViewIds.vc_difficult_tv)

    // 显示更多不显示 category，显示 category 不显示更多，用 showMoreButton 区分
    private val moreView = if (showMoreButton) itemView.findViewById<View>(ViewIds.vc_more_btn) else null
    private val categoryView = if (!showMoreButton) itemView.findViewById<TextView>(ViewIds.vc_category_tv) else null

    private val contentLayout = itemView.findViewById<ClipConstraintLayout>(ViewIds.content_layout)

    /**
     * Analytics context for every event this holder sends; its page params are set once in init
     * and its course_id on each bind.
     */
    private val umsHelper = UmsActionContext()

    private val visibleRect = Rect()

    /**
     * Stored so the more button, whose listener is set once in init, reads the most recently bound
     * model rather than a captured one.
     */
    private var videoModel: VideoCourseItemModel? = null

    init {
        moreView?.setThrottledClickListener {
            // The share source comes from the constructor's sourceFrom, not bindData's:
            // "guess_you_like_detail" maps to LINGOVIDEO_REC, both "library" and
            // "learn_video_library" to LINGOVIDEO_SEE_ALL, and any unlisted value to UNKNOWN.
            VideoCourseMoreActionDialog(
                itemView.context,
                umsHelper.cloneUmsActionContext().apply {
                    // With no model bound, both values are sent as empty strings.
                    put("youtube_video_id", videoModel?.youtubeVideoSource?.youtubeVideoId ?: "")
                    put("course_title", videoModel?.title ?: "")
                },
                videoModel?.id ?: "",
                MoreSource.VC_LIBRARY,
                when (sourceFrom) {
                    "learn_video_foru" -> {
                        SocialShareSource.LINGOVIDEO_FOR_U
                    }
                    "learn_video_library" -> {
                        SocialShareSource.LINGOVIDEO_SEE_ALL
                    }
                    "guess_you_like_publish",
                    "guess_you_like_detail" -> {
                        SocialShareSource.LINGOVIDEO_REC
                    }
                    "library" -> {
                        SocialShareSource.LINGOVIDEO_SEE_ALL
                    }
                    else -> SocialShareSource.UNKNOWN
                }
            ).tryShowFromContext(itemView.context)

            umsHelper.doUmsAction("click_more_button")
        }
        umsHelper.putPageParams("lingovideo", "lingovideo", UmsParam2("position", sourceFrom))
        itemView.findViewById<ClipConstraintLayout>(ViewIds.cover_layout).pathProvider = {
            RoundedClipPathFactory.createClipPath(it)
        }
        contentLayout.pathProvider = {
            RoundedClipPathFactory.createClipPath(it)
        }
    }

    override fun onDelayedActivate() {
        umsHelper.doUmsAction("item_exposure")
    }

    override fun canActivate(): Boolean {
        visibleRect.setEmpty()
        coverView.getLocalVisibleRect(visibleRect)
        // Example: a 300px cover whose bottom 50px are clipped by the list yields height 250, so
        // the card is not activated.
        return visibleRect.top == 0 && visibleRect.height() == coverView.height
    }

    fun bindData(model: VideoCourseItemModel?, sourceFrom: String?, level: String) {
        videoModel = model
        model?.let { data ->
            ImageLoaderHelper.load(coverView, data.coverUrl)
            durationView.text = VCUtil.formatDuration(data.videoDurationMs)
            titleView.text = data.localizedTitle
            difficultyView.text = data.level.localizedId
            // Null when the more button is shown, so the category text is set only in the category
            // layout.
            categoryView?.text = data.category.localizedId
        }
        // Runs even for a null model, putting a null course_id into the context.
        umsHelper.putParams(UmsParam2("course_id", model?.id))
        contentLayout.setThrottledClickListener {
            // The listener captures this bind's model; with a null model no callback runs, but the
            // click is still logged and tracked.
            if (model != null) clickListener?.invoke(model)
            umsHelper.doUmsAction("click_course")
            LcEventTracker.trackEvent("LessonCoverClick", mapOf(
                    "topic_name" to model?.category?.topicName?.lowercase(Locale.ROOT),
                    "level_id" to LessonCountHelper.levelIdToCode(model?.level?.id ?: ""),
                    "lesson_id" to model?.id,
                    "lesson_type" to "dubbing",
                    "requirement_id" to 115,
                    "track_sign" to "aEnglishCourse.b127.click.LessonCoverClick"))
        }
    }
}

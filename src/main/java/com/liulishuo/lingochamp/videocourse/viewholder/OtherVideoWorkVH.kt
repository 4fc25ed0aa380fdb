/*
 * Fills one row with another user's video work: the cover, the localized title, and play and vote
 * counts formatted by VCUtil. Each bind replaces the click listener, so a tap reports the row's
 * adapter position and the latest model to the caller's callback.
 */
package com.liulishuo.lingochamp.videocourse.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.setThrottledClickListener
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.utils.VCUtil
import com.liulishuo.video_course.VideoWorkInfoModel
import image.loader.ImageLoaderHelper

internal class OtherVideoWorkVH(view: View) : RecyclerView.ViewHolder(view) {

    private val coverView = itemView.findViewById<ImageView>(R.id.cover_iv)
    private val titleView = itemView.findViewById<TextView>(R.id.title_tv)
    private val playCountView = itemView.findViewById<TextView>(R.id.play_count_tv)
    private val voteCountView = itemView.findViewById<TextView>(R.id.vote_count_tv)

    fun bind(videoWorkInfoModel: VideoWorkInfoModel?, clickCallback: ((Int, VideoWorkInfoModel) -> Unit)?) {
        // A null model returns early. The row then keeps the previous item's content and its old
        // click listener, which still reports the old model.
        if (videoWorkInfoModel == null) return
        ImageLoaderHelper.load(coverView, videoWorkInfoModel.videoCourseInfo.coverUrl)
        titleView.text = videoWorkInfoModel.videoCourseInfo.localizedTitle
        playCountView.text = VCUtil.formatCount(videoWorkInfoModel.videoWork.playCount)
        voteCountView.text = VCUtil.formatCount(videoWorkInfoModel.videoWork.voteCount)

        itemView.setThrottledClickListener {
            // adapterPosition is read when the tap happens, so it tracks moves since binding. It
            // is -1 while the row is being removed or its position is pending. A null callback
            // makes taps do nothing.
            clickCallback?.invoke(adapterPosition, videoWorkInfoModel)
        }
    }

}

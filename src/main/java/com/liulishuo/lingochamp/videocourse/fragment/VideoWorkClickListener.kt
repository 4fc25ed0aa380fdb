/*
 * Handles taps on the ranked video works list. Each tap logs the rank and work id. If the work's
 * login matches the logged-in user, it pushes the publish screen. Otherwise it pushes the
 * other-user work screen.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.view.View
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.videocourse.adapter.VideoWorkInfoAdapter
import com.liulishuo.ui.adapter.BaseRecyclerAdapter
import com.liulishuo.video_course.VideoWorkInfoModel
import ums.UmsParam

class VideoWorkClickListener(
    private val adapter: VideoWorkInfoAdapter,
    private val fragment: VideoCourseDetailFragment
) : BaseRecyclerAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, itemView: View?) {
        val model = adapter.getItem(position) as VideoWorkInfoModel?
        val rank = (position + 1).toString()
        // An empty id is logged when the item or its work is missing.
        val videoId = model?.videoWork?.id ?: ""
        fragment.doUmsAction("click_rank_videowork", UmsParam("rank", rank), UmsParam("videowork_id", videoId))
        val isSelf = model?.userBrief?.login == UserHelper.getLoginName()
        if (isSelf) {
            // The user's own works open the publish screen with the fragment's local work path and
            // isAutoPlay setting.
            fragment.push(
                VideoCoursePublishFragment.newInstance(
                    model,
                    "publish_rank",
                    fragment.getLocalWorkPath(),
                    fragment.isAutoPlay
                )
            )
        } else {
            fragment.push(UserOtherVideoWokFragment.newInstance(model!!, "user_other_work"))
        }
    }
}

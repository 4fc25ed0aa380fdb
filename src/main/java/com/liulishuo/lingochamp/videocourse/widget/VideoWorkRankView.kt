/*
 * Shows a leaderboard of video works for one course, with the top three in fixed slots, the rest
 * as rows, and a panel for the current work. Calling setCurrentVideoWork stores the current work
 * and starts loadHotWorks; a successful response is kept in videoWorks and passed to bindRankList,
 * which fills the slots and rows and then calls bindCurrentWork. bindCurrentWork takes the current
 * rank from the loaded list, or asks the server when the work is not in it. videoClickCallback
 * must be assigned before any click reaches handleVideoClick, and setting lifecycle lets both
 * requests be disposed on ON_DESTROY.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.appcontext.AppContext
import app.util2.setThrottledClickListener
import com.liulishuo.center.helper.UserHelper
import app.resourceids.StringIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.utils.VCUtil
import com.liulishuo.ui.widget.RoundImageView
import com.liulishuo.video_course.VideoWorkInfoModel
import image.loader.ImageLoaderHelper
import io.reactivex.disposables.CompositeDisposable
import schedulers.IoScheduler
import schedulers.MainScheduler

class VideoWorkRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Holds the hot-list and ranking subscriptions; once disposed, RxJava disposes any later
     * addition at once, so no further results are bound.
     */
    private val disposables = CompositeDisposable()
    /**
     * Receives the 1-based rank shown on screen and the clicked work; it is not called for the
     * signed-in user's own work.
     */
    lateinit var videoClickCallback: ((Int, VideoWorkInfoModel) -> Unit)

    /**
     * Last successfully loaded list, kept so bindCurrentWork can look up the current work's rank
     * without a request.
     */
    private var videoWorks: List<VideoWorkInfoModel>? = null
    private var currentVideoWork: VideoWorkInfoModel? = null

    var lifecycle: Lifecycle? = null
        set(value) {
            field = value
            // Each assignment registers another observer on the given lifecycle, so the disposal
            // runs when that lifecycle is destroyed.
            field?.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    disposables.dispose()
                }
            })
        }

    init {
        // Inflated with this view as root, so the findViewById calls below find the layout's ids
        // directly.
        LayoutInflater.from(context).inflate(VideoCourseLayouts.view_video_work_rank, this)
    }

    private fun appendRemainRank(info: VideoWorkInfoModel, rank: Int) {
        val item = LayoutInflater.from(context)
            .inflate(VideoCourseLayouts.item_video_work_rank_remain, findViewById<LinearLayout>(ViewIds.ll_remain_list), false)
        item.findViewById<TextView>(ViewIds.tv_remain_rank).apply { text = rank.toString() }
        item.findViewById<ImageView>(ViewIds.riv_remain_avatar).apply {
            ImageLoaderHelper.loadAvatarWithPlaceholder(this, info.userBrief.avatar)
        }
        item.findViewById<TextView>(ViewIds.tv_remain_nickname).apply {
            // A row whose work id matches the current work shows the label instead of the author's
            // nickname.
            text = if (info.videoWork.id == currentVideoWork?.videoWork?.id) {
                AppContext.getString(StringIds.current_work_label)
            } else {
                info.userBrief.nickName
            }
        }
        item.findViewById<TextView>(ViewIds.tv_remain_vote_count)
            .apply { text = VCUtil.formatCount(info.videoWork.voteCount) }
        // The click reports the same rank number the row shows.
        item.setThrottledClickListener { handleVideoClick(rank, info) }
        findViewById<LinearLayout>(ViewIds.ll_remain_list).addView(item)
        item.findViewById<TextView>(ViewIds.tv_remain_play_count)
            .apply { text = VCUtil.formatCount(info.videoWork.playCount) }
    }

    /**
     * Avatar, nickname and vote count all forward to the same click with rank 1; bindSecond and
     * bindThird follow this pattern for ranks 2 and 3.
     */
    private fun bindChampion(info: VideoWorkInfoModel) {
        findViewById<RoundImageView>(ViewIds.iv_avatar_rank_1).apply {
            ImageLoaderHelper.loadAvatarWithPlaceholder(this, info.userBrief.avatar)
            setThrottledClickListener { handleVideoClick(1, info) }
        }
        findViewById<TextView>(ViewIds.tv_nickname_rank_1).apply {
            text = if (info.videoWork.id == currentVideoWork?.videoWork?.id) {
                AppContext.getString(StringIds.current_work_label)
            } else {
                info.userBrief.nickName
            }
            setThrottledClickListener { handleVideoClick(1, info) }
        }
        findViewById<TextView>(ViewIds.tv_vote_count_rank_1).apply {
            text = VCUtil.formatCount(info.videoWork.voteCount)
            setThrottledClickListener { handleVideoClick(1, info) }
        }
    }

    private fun bindSecond(info: VideoWorkInfoModel) {
        findViewById<RoundImageView>(ViewIds.iv_avatar_rank_2).apply {
            ImageLoaderHelper.loadAvatarWithPlaceholder(this, info.userBrief.avatar)
            setThrottledClickListener { handleVideoClick(2, info) }
        }
        findViewById<TextView>(ViewIds.tv_nickname_rank_2).apply {
            text = if (info.videoWork.id == currentVideoWork?.videoWork?.id) {
                AppContext.getString(StringIds.current_work_label)
            } else {
                info.userBrief.nickName
            }
            setThrottledClickListener { handleVideoClick(2, info) }
        }
        findViewById<TextView>(ViewIds.tv_vote_count_rank_2).apply {
            text = VCUtil.formatCount(info.videoWork.voteCount)
            setThrottledClickListener { handleVideoClick(2, info) }
        }
    }

    private fun bindThird(info: VideoWorkInfoModel) {
        findViewById<RoundImageView>(ViewIds.iv_avatar_rank_3).apply {
            ImageLoaderHelper.loadAvatarWithPlaceholder(this, info.userBrief.avatar)
            setThrottledClickListener { handleVideoClick(3, info) }
        }
        findViewById<TextView>(ViewIds.tv_nickname_rank_3).apply {
            text = if (info.videoWork.id == currentVideoWork?.videoWork?.id) {
                AppContext.getString(StringIds.current_work_label)
            } else {
                info.userBrief.nickName
            }
            setThrottledClickListener { handleVideoClick(3, info) }
        }
        findViewById<TextView>(ViewIds.tv_vote_count_rank_3).apply {
            text = VCUtil.formatCount(info.videoWork.voteCount)
            setThrottledClickListener { handleVideoClick(3, info) }
        }
    }

    // Clicks on the user's own work are ignored.
    private fun handleVideoClick(rank: Int, info: VideoWorkInfoModel) {
        val user = UserHelper.getUser()
        // Works are matched to the user by login, so every slot for the user's own work ignores
        // clicks.
        if (info.userBrief.login == user.login) {
            return
        }
        videoClickCallback.invoke(rank, info)
    }

    private fun bindRankList(videoWorks: List<VideoWorkInfoModel>) {
        // With fewer than three works, for example two, the whole view is hidden and
        // bindCurrentWork is skipped, so the current panel is not updated either.
        if (videoWorks.size < 3) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val champion = videoWorks[0]
        bindChampion(champion)
        val second = videoWorks[1]
        bindSecond(second)
        val third = videoWorks[2]
        bindThird(third)
        // Clearing first keeps a reload from appending a second copy of the rows.
        findViewById<LinearLayout>(ViewIds.ll_remain_list).removeAllViews()
        // Entries after the top three are listed from rank 4 on.
        videoWorks.subList(3, videoWorks.size).forEachIndexed { index, info ->
            appendRemainRank(info, index + 4)
        }
        // Runs after the list is bound so the local rank lookup sees the list just stored in
        // videoWorks.
        bindCurrentWork(currentVideoWork)
    }

    private fun bindCurrentWork(info: VideoWorkInfoModel?) {
        info ?: return
        findViewById<RoundImageView>(ViewIds.iv_avatar).apply {
            ImageLoaderHelper.loadAvatarWithPlaceholder(this, info.userBrief.avatar)
        }
        // -1 marks "not found"; if the id appears more than once the last match wins, and a match
        // at index 4 gives rank 5.
        var rank = -1
        videoWorks?.forEachIndexed { index, item ->
            if (item.videoWork.id == info.videoWork.id) {
                rank = index + 1
            }
        }
        // The server rank is written only on success; on error the rank text keeps whatever it
        // showed before. A server rank of 7 shows "7", while 0 or 51 shows "-".
        if (rank == -1) {
            // Not in the loaded list: ask the server; ranks of 0 or above 50 show as "-".
            disposables.add(
                VideoCourseApi.impl.getVideoWorkRanking(info.videoWork.id)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe { item, err ->
                        if (err == null) {
                            findViewById<TextView>(ViewIds.tv_current_rank).text =
                                if (item.rank == 0 || item.rank > 50) {
                                    "-"
                                } else {
                                    item.rank.toString()
                                }
                        }
                    }
            )
        } else {
            findViewById<TextView>(ViewIds.tv_current_rank).text = rank.toString()
        }
        // Vote and play counts are set at once, before any server rank arrives.
        findViewById<TextView>(ViewIds.tv_current_vote_count)
            .apply { text = VCUtil.formatCount(info.videoWork.voteCount) }
        findViewById<TextView>(ViewIds.tv_current_play_count)
            .apply { text = VCUtil.formatCount(info.videoWork.playCount) }
    }

    /**
     * Errors are ignored, so a failed request leaves the previously bound list and visibility as
     * they were.
     */
    private fun loadHotWorks(videoCourseId: String) {
        disposables.add(
            VideoCourseApi.impl.hotVideoWork(videoCourseId)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe { response, err ->
                    if (err == null) {
                        videoWorks = response.videoWorkInfo
                        // A null list is bound as empty, which hides the view.
                        bindRankList(videoWorks ?: arrayListOf())
                    }
                }
        )
    }

    fun setCurrentVideoWork(info: VideoWorkInfoModel?) {
        currentVideoWork = info
        // A null work or course sends an empty course id, yet the request is still made.
        loadHotWorks(info?.videoCourseInfo?.id ?: "")
    }

    /**
     * Returns the work last passed to setCurrentVideoWork; loaded results do not change it.
     */
    fun getCurrentVideoWork(): VideoWorkInfoModel? {
        return currentVideoWork
    }
}

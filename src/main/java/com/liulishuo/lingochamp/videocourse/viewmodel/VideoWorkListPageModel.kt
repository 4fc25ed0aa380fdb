/*
 * Pages through the user's own video works and posts the reported total count on every page. The
 * first page gets two blank VideoWorkInfoModel items at the front. It also calls
 * checkVideoWorkEmpty, which combines the fetched works with locally stored video reports to post
 * videoWorkEmpty. Later pages pass the works through unchanged.
 */
package com.liulishuo.lingochamp.videocourse.viewmodel

import androidx.lifecycle.MutableLiveData
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.report.VideoCourseReportModel
import com.liulishuo.ui.paging.PagingModel
import com.liulishuo.ui.paging.PagingSource
import com.liulishuo.ui.paging.PagingViewModel
import com.liulishuo.ui.subscriber.SilentSingleObserver
import com.liulishuo.video_course.VideoWorkInfoModel
import io.reactivex.Single
import navigation.AppNavigator
import app.config3.RxSchedulers

class VideoWorkListPageModel : PagingViewModel<Int, VideoWorkInfoModel>() {

    val totalVideoCount = MutableLiveData<Int>()

    val videoWorkEmpty = MutableLiveData<Boolean>()

    override fun getPagingDataLoader(): PagingSource<Int, VideoWorkInfoModel> =
        object : PagingSource<Int, VideoWorkInfoModel> {
            override fun getInitialPageKey(): Int? = 1

            override fun getNextPageKey(pageNum: Int, response: String?): Int? = pageNum + 1

            override fun loadData(
                pageNum: Int,
                pageSize: Int
            ): Single<PagingModel<VideoWorkInfoModel>> {
                // Both branches send the same request; only the mapping of the response differs.
                return if (pageNum == 1) {
                    VideoCourseApi.impl.getUserVideoWorks(
                        page = pageNum,
                        pageSize = pageSize
                    )
                        .map {
                            // Posted with postValue because the mapping runs off the main thread;
                            // observers see the total from the latest page.
                            totalVideoCount.postValue(it.total)
                            checkVideoWorkEmpty(it.workVideos)
                            PagingModel(
                                it.total,
                                it.page,
                                null,
                                // The first page starts with two placeholder items
                                it.workVideos.toMutableList().apply {
                                    // With 3 works the first page holds 5 items: blank ones at
                                    // indexes 0 and 1, then the works. The blank items are not
                                    // counted in total.
                                    add(0, VideoWorkInfoModel())
                                    add(1, VideoWorkInfoModel())
                                },
                                null
                            )
                        }
                } else {
                    VideoCourseApi.impl.getUserVideoWorks(
                        page = pageNum,
                        pageSize = pageSize
                    )
                        .map {
                            totalVideoCount.postValue(it.total)
                            PagingModel(
                                it.total,
                                it.page,
                                null,
                                it.workVideos,
                                null
                            )
                        }
                }

            }
        }

    /**
     * Reads the reports from the video course plugin on the io scheduler and posts true only when
     * the work list is null or empty and there are no reports. For example, no works but one
     * report posts false.
     */
    private fun checkVideoWorkEmpty(videoWorkList: List<VideoWorkInfoModel>?) {
        Single
            .create<List<VideoCourseReportModel>> {
                it.onSuccess(AppNavigator.getVideoCoursePlugin().getVideoReports())
            }
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
            .subscribe(object : SilentSingleObserver<List<VideoCourseReportModel>>() {
                override fun onSuccess(t: List<VideoCourseReportModel>) {
                    super.onSuccess(t)
                    videoWorkEmpty.postValue(
                        videoWorkList.isNullOrEmpty() && t.isEmpty()
                    )
                }
            })
    }
}

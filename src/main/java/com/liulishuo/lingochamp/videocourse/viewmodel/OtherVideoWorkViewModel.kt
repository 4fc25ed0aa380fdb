/*
 * Pages through the video works that the API returns for videoWorkId. The response's total, page
 * and videoWorkInfos are copied unchanged into a PagingModel.
 */
package com.liulishuo.lingochamp.videocourse.viewmodel

import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.ui.paging.PagingModel
import com.liulishuo.ui.paging.PagingSource
import com.liulishuo.ui.paging.PagingViewModel
import com.liulishuo.video_course.VideoWorkInfoModel
import io.reactivex.Single

class OtherVideoWorkViewModel : PagingViewModel<Int, VideoWorkInfoModel>() {

    /**
     * Read each time a page request is built, so it must be set before the first load; changing it
     * later affects only the loads that follow.
     */
    var videoWorkId = ""

    override fun getPagingDataLoader(): PagingSource<Int, VideoWorkInfoModel> =
        object : PagingSource<Int, VideoWorkInfoModel> {
            override fun getInitialPageKey(): Int? = 1

            // The response argument is ignored, and this never returns null.
            override fun getNextPageKey(pageNum: Int, response: String?): Int? = pageNum + 1

            override fun loadData(
                pageNum: Int,
                pageSize: Int
            ): Single<PagingModel<VideoWorkInfoModel>> {
                return VideoCourseApi.impl.getUserOtherVideoWorks(
                    workId = videoWorkId,
                    page = pageNum,
                    pageSize = pageSize
                )
                    .map {
                        PagingModel(
                            it.total,
                            it.page,
                            null,
                            it.videoWorkInfos,
                            null
                        )
                    }
            }
        }
}

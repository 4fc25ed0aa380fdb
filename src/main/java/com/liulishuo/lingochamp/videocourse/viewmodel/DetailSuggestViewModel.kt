/*
 * Pages through recommended videos for the GUESS_YOU_LIKE position, starting at page 1. Each
 * request passes the current user's registration time in seconds, read from UserHelper when the
 * request is built. The response's total, page and courses are copied into a PagingModel, and its
 * other fields are left null.
 */
package com.liulishuo.lingochamp.videocourse.viewmodel

import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.model.RecommendPosition
import com.liulishuo.lingochamp.videocourse.model.VideoCourseItemModel
import com.liulishuo.ui.paging.PagingModel
import com.liulishuo.ui.paging.PagingSource
import com.liulishuo.ui.paging.PagingViewModel
import io.reactivex.Single

class DetailSuggestViewModel : PagingViewModel<Int, VideoCourseItemModel>() {
    override fun getPagingDataLoader() =
        object : PagingSource<Int, VideoCourseItemModel> {
            override fun getInitialPageKey(): Int? = 1

            // The response argument is ignored; the next key is always pageNum + 1, so page 2 is
            // followed by page 3.
            override fun getNextPageKey(pageNum: Int, response: String?): Int? = pageNum + 1

            override fun loadData(
                pageNum: Int,
                pageSize: Int
            ): Single<PagingModel<VideoCourseItemModel>> {
                return VideoCourseApi.impl.getRecommendVideos(
                    pageNum,
                    pageSize,
                    null,
                    UserHelper.getUser().registerAtSec,
                    position = RecommendPosition.GUESS_YOU_LIKE
                ).map {
                    PagingModel(
                        it.total,
                        it.page,
                        null,
                        it.videoCourses,
                        null
                    )
                }
            }

        }
}

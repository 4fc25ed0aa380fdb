/*
 * Pages through the user's learning list for one LearnStatus and wraps each course in a
 * LearnLingoVideoItemModel built with the constant 11. On the first page it adds items built with
 * 12 and 13 and reports emptiness through userCourseEmpty. learnStatus is lateinit and must be
 * assigned before the first load; otherwise reading it in loadData throws
 * UninitializedPropertyAccessException.
 */
package com.liulishuo.lingochamp.videocourse.viewmodel

import androidx.lifecycle.MutableLiveData
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.model.LearnLingoVideoItemModel
import com.liulishuo.lingochamp.videocourse.model.LearnStatus
import com.liulishuo.ui.paging.PagingModel
import com.liulishuo.ui.paging.PagingSource
import com.liulishuo.ui.paging.PagingViewModel
import io.reactivex.Single

class LearnLingoVideoViewModel : PagingViewModel<Int, LearnLingoVideoItemModel>() {

    val userCourseEmpty = MutableLiveData<Boolean>()

    lateinit var learnStatus: LearnStatus

    override fun getPagingDataLoader(): PagingSource<Int, LearnLingoVideoItemModel> =
        object : PagingSource<Int, LearnLingoVideoItemModel> {
            override fun getInitialPageKey(): Int? = 1

            override fun getNextPageKey(pageNum: Int, response: String?): Int? = pageNum + 1

            override fun loadData(
                pageNum: Int,
                pageSize: Int
            ): Single<PagingModel<LearnLingoVideoItemModel>> =
                VideoCourseApi.impl.getLearnList(
                    page = pageNum,
                    pageSize = pageSize,
                    status = learnStatus
                )
                    .map {
                        val list = mutableListOf<LearnLingoVideoItemModel>()
                        for (videoCourse in it.videoCourses) {
                            list += LearnLingoVideoItemModel(
                                11,
                                videoCourse
                            )
                        }
                        // The extra items and the empty flag apply only to the first page; later
                        // pages hold only wrapped courses.
                        if (pageNum == 1) {
                            val dataSize = it.videoCourses.size
                            if (learnStatus == LearnStatus.IN_PROGRESS) {
                                // Inserted after at most the first two videos
                                list.add(
                                    if (dataSize in 0..1) {
                                        dataSize
                                    } else {
                                        2
                                    }, LearnLingoVideoItemModel(12)
                                )
                            }
                            // An empty first page becomes [item 12, item 13] for IN_PROGRESS and
                            // just [item 13] for any other status.
                            if (dataSize == 0) {
                                userCourseEmpty.postValue(true)
                                list.add(LearnLingoVideoItemModel(13))
                            }
                            userCourseEmpty.postValue(dataSize == 0)
                        }

                        // Total and page come straight from the response, so the inserted items
                        // are not counted in total.
                        PagingModel(
                            it.total,
                            it.page,
                            null,
                            list,
                            null
                        )
                    }
        }
}

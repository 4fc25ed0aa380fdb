/*
 * Pages through the courses of one category, starting at page 1 and asking for page n+1 after page
 * n without using the server's next-page token. The category must be assigned before the first
 * load, otherwise reading the lateinit property throws.
 */
package com.liulishuo.lingochamp.discover.viewmodel

import api.DiscoverApi
import com.liulishuo.model.course.CategoryModel
import com.liulishuo.model.course.CourseModel
import com.liulishuo.ui.paging.PagingModel
import com.liulishuo.ui.paging.PagingSource
import com.liulishuo.ui.paging.PagingViewModel
import io.reactivex.Single

class DiscoverCourseListViewModel : PagingViewModel<Int, CourseModel>() {
    lateinit var category: CategoryModel

    override fun getPagingDataLoader(): PagingSource<Int, CourseModel> {
        return object : PagingSource<Int, CourseModel> {
            override fun getInitialPageKey(): Int = 1

            override fun getNextPageKey(pageKey: Int, nextPageToken: String?): Int = pageKey + 1

            override fun loadData(pageKey: Int, pageSize: Int): Single<PagingModel<CourseModel>> =
                DiscoverApi.service.fetchCourses(category.key, pageKey, pageSize, null)
        }
    }
}

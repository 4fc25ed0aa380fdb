/*
 * Pages through custom courses, optionally filtered by the chosen difficulty level, and loads the
 * level options the first time page 1 is requested. The level list gets an "all" entry with an
 * empty id in front and is posted from the io scheduler. A success clears needLoadFilterData so
 * later refreshes skip the fetch, and an error keeps it set so the next page-1 load retries.
 */
package com.liulishuo.lingochamp.discover.viewmodel

import androidx.lifecycle.MutableLiveData
import api.DiscoverApi
import com.liulishuo.center.utils.LevelCache
import com.liulishuo.lingochamp.discover.model.DifficultLevelModel
import com.liulishuo.model.course.CourseModel
import com.liulishuo.ui.paging.PagingModel
import com.liulishuo.ui.paging.PagingSource
import com.liulishuo.ui.paging.PagingViewModel
import app.appcontext.AppContext
import app.config3.RxSchedulers
import io.reactivex.Single
import app.resourceids.StringIds

class DiscoverToBCustomViewModel : PagingViewModel<Int, CourseModel>() {
    val difficultLevels = MutableLiveData<List<DifficultLevelModel>>()
    val selectedLevel = MutableLiveData<DifficultLevelModel>()
    /**
     * Checked only when page 1 loads; a failed fetch leaves it true so the fetch is retried.
     */
    private var needLoadFilterData = true

    private fun loadFilterData() {
        LevelCache.observeLevels().map {
            it.map {
                DifficultLevelModel(it.id, it.localizedName)
            }.toMutableList().apply {
                add(0, DifficultLevelModel("", AppContext.getString(StringIds.all)))
            }
        }.map {
            // The map step exists only to post the list; what it emits is Unit, which the
            // doOnSuccess after it ignores.
            difficultLevels.postValue(it)
        }.doOnSuccess { needLoadFilterData = false }
            .doOnError { needLoadFilterData = true }
            .subscribeOn(RxSchedulers.io())
            .subscribe()
    }

    override fun getPagingDataLoader(): PagingSource<Int, CourseModel> {
        return object : PagingSource<Int, CourseModel> {
            override fun getInitialPageKey(): Int = 1

            override fun getNextPageKey(pageKey: Int, nextPageToken: String?): Int = pageKey + 1

            override fun loadData(pageKey: Int, pageSize: Int): Single<PagingModel<CourseModel>> {
                if (pageKey == 1) {
                    // The level fetch runs on its own, so this first page is requested with
                    // whatever level is already selected.
                    if (needLoadFilterData) loadFilterData()
                }
                // An unset level, or the "all" level with its empty id, becomes null, so the
                // request carries no level filter.
                return DiscoverApi.service.fetchCustomCourses(
                    pageKey,
                    pageSize,
                    selectedLevel.value?.id.takeIf { !it.isNullOrEmpty() })
            }
        }
    }
}

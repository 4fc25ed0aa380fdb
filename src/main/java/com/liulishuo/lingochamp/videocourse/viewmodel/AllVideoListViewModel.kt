/*
 * Serves a randomly sorted, paged list of video courses filtered by the selected levels and
 * categories, and loads the filter options alongside the first page. Each page request builds a
 * VideoListRequestModel from selectedLevels and selectedCategories, so changing those LiveData
 * values affects the next load. The first page load triggers loadFilterData, which zips the
 * category and level lists, puts an extra labelled entry at the front of each, preselects entries
 * whose id matches a string stored on the account, and posts the lists. userCourseEmpty reports
 * whether the latest loaded page had no courses.
 */
package com.liulishuo.lingochamp.videocourse.viewmodel

import account.LcAccount
import androidx.lifecycle.MutableLiveData
import com.liulishuo.center.utils.LevelCache
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.model.CategoryModel
import com.liulishuo.lingochamp.videocourse.model.DifficultLevelModel
import com.liulishuo.lingochamp.videocourse.model.Sort
import com.liulishuo.lingochamp.videocourse.model.VideoCourseItemModel
import com.liulishuo.lingochamp.videocourse.model.VideoListRequestModel
import com.liulishuo.ui.paging.PagingModel
import com.liulishuo.ui.paging.PagingSource
import com.liulishuo.ui.paging.PagingViewModel
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.appcontext.AppContext
import app.config3.RxSchedulers

class AllVideoListViewModel : PagingViewModel<Int, VideoCourseItemModel>() {

    /**
     * Guards loadFilterData so a page-1 load starts it only when this is true; it turns false on
     * subscribe and back to true on error, so a later page-1 load retries after a failure.
     */
    private var needLoadFilterData = true

    val userCourseEmpty = MutableLiveData<Boolean>()

    private val difficultLevels = MutableLiveData<List<DifficultLevelModel>>()

    private val categories = MutableLiveData<List<CategoryModel>>()

    val selectedLevels = MutableLiveData<List<DifficultLevelModel>>()

    val selectedCategories = MutableLiveData<List<CategoryModel>>()

    private fun loadFilterData() {
        // The combiner runs only if both sources succeed; if either fails, nothing is posted and
        // doOnError re-arms the flag, while the subscriber ignores both outcomes.
        Single.zip(
            VideoCourseApi.impl.getCategories()
                .map {
                    // Inserts, at index 0 of the response's own list, an entry that carries only a
                    // localized label from a string resource, so it is listed first.
                    it.categories.apply {
                        add(
                            0,
                            CategoryModel(
                                localizedId = AppContext.getString(R.string.dubbliing_home_category)
                            )
                        )
                    }
                },
            LevelCache.observeLevels().map { levels ->
                levels
                    .map { DifficultLevelModel(it.id, it.localizedName) }
                    .toMutableList()
                    .apply {
                        add(
                            0,
                            DifficultLevelModel(
                                localizedId = AppContext.getString(R.string.alix_level_all)
                            )
                        )
                    }
            },
            BiFunction<List<CategoryModel>, List<DifficultLevelModel>, Unit> { t1, t2 ->
                t1.map {
                    // Each category whose id equals the account string is posted as the sole
                    // selection; if several match, the last one posted wins.
                    val categoryKey = LcAccount.instance.getString(
                        "discover.string.all_video_course_filter_category_title"
                    )
                    if (it.id == categoryKey) {
                        selectedCategories.postValue(listOf(it))
                    }
                }
                t2.map {
                    val levelKey = LcAccount.instance.getString(
                        "discover.string.all_video_course_filter_difficult_key"
                    )
                    if (it.id == levelKey) {
                        selectedLevels.postValue(listOf(it))
                    }
                }
                // The full lists are posted after any preselection, from a background thread,
                // which is why postValue is used.
                categories.postValue(t1)
                difficultLevels.postValue(t2)
            }
        )
            .doOnSubscribe { needLoadFilterData = false }
            .doOnError { needLoadFilterData = true }
            .subscribeOn(RxSchedulers.network())
            .subscribe({ }, { })
    }

    /**
     * Returns the MutableLiveData itself, so callers can also write to it.
     */
    fun getCategories() = categories

    fun getDifficultLevels() = difficultLevels

    override fun getPagingDataLoader(): PagingSource<Int, VideoCourseItemModel> =
        object : PagingSource<Int, VideoCourseItemModel> {
            override fun getInitialPageKey(): Int? = 1

            override fun getNextPageKey(pageNum: Int, response: String?): Int? = pageNum + 1

            override fun loadData(
                pageNum: Int,
                pageSize: Int
            ): Single<PagingModel<VideoCourseItemModel>> {
                // The filter options load in parallel with this page request, so the request uses
                // whatever selections exist when it is built.
                if (pageNum == 1 && needLoadFilterData) {
                    loadFilterData()
                }

                // Null or empty ids are dropped from each selection, and a selection that was
                // never set sends null rather than an empty list.
                return VideoCourseApi.impl.listVideoCourses(
                    VideoListRequestModel(
                        page = pageNum,
                        pageSize = pageSize,
                        null,
                        levelId = selectedLevels.value
                            ?.map { it.id }
                            ?.filter { !it.isNullOrEmpty() },
                        categoryId = selectedCategories.value?.map { it.id }?.filter { !it.isNullOrEmpty() },
                        sort = Sort.RANDOM
                    )
                )
                    .map {
                        // Posted for every page, so the value reflects only the most recently
                        // loaded page.
                        userCourseEmpty.postValue(it.videoCourses.isEmpty())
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

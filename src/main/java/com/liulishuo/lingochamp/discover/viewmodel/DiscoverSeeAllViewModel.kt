/*
 * Pages through courses filtered by the chosen category and level, and fetches the option lists
 * for both filters alongside the first page. When page 1 is requested and the filter data is still
 * needed, loadFilterData fetches categories and levels together in the background. It puts an
 * "all" entry at the front of each list and posts both lists together. A success clears the flag
 * so later refreshes skip the fetch, and an error leaves it set so the next page-1 load tries
 * again.
 */
package com.liulishuo.lingochamp.discover.viewmodel

import androidx.lifecycle.MutableLiveData
import api.DiscoverApi
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.LevelCache
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.lingochamp.discover.model.DifficultLevelModel
import com.liulishuo.model.course.CategoryModel
import com.liulishuo.model.course.CourseModel
import com.liulishuo.ui.paging.PagingModel
import com.liulishuo.ui.paging.PagingSource
import com.liulishuo.ui.paging.PagingViewModel
import app.appcontext.AppContext
import app.config3.RxSchedulers
import io.reactivex.Single
import app.resourceids.StringIds

class DiscoverSeeAllViewModel : PagingViewModel<Int, CourseModel>() {
    val categoryList = MutableLiveData<List<CategoryModel>>()
    val selectedCategory = MutableLiveData<CategoryModel>()
    val difficultLevels = MutableLiveData<List<DifficultLevelModel>>()
    val selectedLevel = MutableLiveData<DifficultLevelModel>()
    /**
     * Stays true until a filter fetch succeeds; it is checked only when page 1 loads.
     */
    private var needLoadFilterData = true

    private fun loadFilterData() {
        // Zip emits only when both sources succeed, so the two lists are always posted together;
        // if either source fails, neither is posted.
        Single.zip(
            DiscoverApi.service.fetchSpeakCategories().map {
                // the "TopSelect" category is only kept when both checks pass
                if (!PremiumInterestHelper.hasWorkingLiveTripartite(UserHelper.getUser().interestLanguage) || !PremiumInterestHelper.hasWorkingInterest()) {
                    // The server's list is changed in place before the "all" entry is added.
                    it.categories.removeAll { it.key == "TopSelect" }
                }
                it.categories.apply {
                    // The "all" entry has an empty key, and loadData turns that empty key into a
                    // null category, which means no filter.
                    add(0, CategoryModel("", AppContext.getString(StringIds.all), "", ""))
                }
            },
            LevelCache.observeLevels().map {
                it.map {
                    DifficultLevelModel(it.id, it.localizedName)
                }.toMutableList().apply {
                    // The "all" level has an empty id, and loadData turns that into a null level
                    // filter in the same way.
                    add(0, DifficultLevelModel("", AppContext.getString(StringIds.all)))
                }
            },
            { categories, levels ->
                categoryList.postValue(categories)
                // postValue is used because this runs on the io scheduler, not the main thread.
                difficultLevels.postValue(levels)
            }
        ).doOnSuccess { needLoadFilterData = false }
            .doOnError { needLoadFilterData = true }
            .subscribeOn(RxSchedulers.io())
            .subscribe()
    }

    override fun getPagingDataLoader(): PagingSource<Int, CourseModel> {
        return object : PagingSource<Int, CourseModel> {
            override fun getInitialPageKey(): Int = 1

            override fun getNextPageKey(pageKey: Int, nextPageToken: String?): Int = pageKey + 1

            override fun loadData(pageKey: Int, pageSize: Int): Single<PagingModel<CourseModel>> {
                // The filter fetch runs on its own and does not hold back this page request.
                if (pageKey == 1) {
                    if (needLoadFilterData) loadFilterData()
                }
                // Null or empty keys and ids become null, so with nothing chosen, or with "all"
                // chosen, the server gets no filter; for example, choosing "all" sends null
                // instead of "".
                return DiscoverApi.service.fetchCourses(
                    selectedCategory.value?.key.takeIf { !it.isNullOrEmpty() },
                    pageKey,
                    pageSize,
                    selectedLevel.value?.id.takeIf { !it.isNullOrEmpty() })
            }
        }
    }
}

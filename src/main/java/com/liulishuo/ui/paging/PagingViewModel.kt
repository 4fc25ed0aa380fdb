/*
 * Base ViewModel for pull-to-refresh and load-more lists: a subclass supplies a PagingSource, and
 * init wires it into a LiveData PagedList plus load-more and refresh states. The public LiveData
 * switch through pagingResult, so observers always read from the current PagingResult; refresh()
 * invalidates the current data source and retry() reruns its pending failed load.
 */
package com.liulishuo.ui.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.scheduling.ThreadPools

/**
 * 1. 支持下拉刷新
 * 2. 支持上拉加载更多
 * */
abstract class PagingViewModel<Key : Any, T : Any> : ViewModel() {

    private val pagingResult: MutableLiveData<PagingResult<T>> = MutableLiveData()


    val pagedList: LiveData<PagedList<T>>
    val loadMoreState: LiveData<PagingLoadState>
    // 初始化加载和重新刷新整个数据加载状态都是用这里来处理
    val refreshState: LiveData<PagingLoadState>

    abstract fun getPagingDataLoader(): PagingSource<Key, T>

    private fun getPagingResult(dataLoader: PagingSource<Key, T>): PagingResult<T> {
        val sourceFactory = PagingSourceFactory(dataLoader)
        // Page size and initial hint are 20, the same as the data source's fixed request size; a
        // prefetch distance of 3 asks for the next page when three items remain unseen.
        val config = PagedList.Config.Builder()
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(3)
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .build()
        val pagedList = LivePagedListBuilder(sourceFactory, config)
                .setFetchExecutor(ThreadPools.ExecutorProvider.fetchExecutor())
                .build()

        // switchMap follows sourceLiveData, so the states always come from whichever source it
        // currently holds.
        val loadState = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.loadMoreState
        }

        val refreshState = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.refreshState
        }

        // Both lambdas act on the source current at call time and do nothing while none is set.
        val refresh: () -> Unit = {
            sourceFactory.sourceLiveData.value?.invalidate()
        }
        val retry: () -> Unit = {
            sourceFactory.sourceLiveData.value?.retryPendingLoad()
        }
        return PagingResult(pagedList, loadState, refreshState, refresh, retry)
    }

    init {
        // getPagingDataLoader is called from the base constructor, so an override must not depend
        // on the subclass's own properties, which are not yet initialised.
        pagingResult.value = getPagingResult(getPagingDataLoader())
        pagedList = Transformations.switchMap(pagingResult) { it.pagedList }
        loadMoreState = Transformations.switchMap(pagingResult) { it.loadState }
        refreshState = Transformations.switchMap(pagingResult) { it.refreshState }
    }

    fun refresh() {
        pagingResult.value?.refresh?.invoke()
    }

    fun retry() {
        pagingResult.value?.retry?.invoke()
    }

}

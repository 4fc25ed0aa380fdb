/*
 * Page-keyed Paging data source that pulls pages from a PagingSource and reports progress through
 * two LiveData states: refreshState for the first page and loadMoreState for later pages.
 * loadInitial blocks its calling thread until the first request ends, and on failure it falls back
 * to the last first page posted to the shared firstPage LiveData. A failed load stores a closure
 * in pendingRetry, which retryPendingLoad runs once on the retry executor.
 */
package com.liulishuo.ui.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.config3.RxSchedulers
import app.res.UiLog
import com.liulishuo.ui.subscriber.SilentSingleObserver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

class PagingKeyedDataSource<Key: Any, T : Any>(private val dataLoader: PagingSource<Key, T>,
                                               private val retryExecutor: Executor,
                                               firstPageTemp: MutableLiveData<PagingModel<T>>
) : PageKeyedDataSource<Key, T>() {

    companion object;

    /**
     * Holds at most one retry: each success clears it and each failure replaces it.
     */
    private var pendingRetry: (() -> Any)? = null
    /**
     * Supplied by the caller; it keeps the last first page delivered, which the error path of
     * loadInitial reuses.
     */
    private val firstPage: MutableLiveData<PagingModel<T>> = firstPageTemp
    /**
     * Every request asks for 20 items, whatever size the paging library requests.
     */
    private var pageSize = 20
    val loadMoreState = MutableLiveData<PagingLoadState>()
    val refreshState = MutableLiveData<PagingLoadState>()

    /**
     * The retry is taken out before it runs, so a second call cannot start it twice; with no
     * stored retry nothing happens.
     */
    fun retryPendingLoad() {
        val tempRetry = pendingRetry
        pendingRetry = null
        tempRetry?.let {
            retryExecutor.execute {
                it.invoke()
            }
        }
    }

    override fun loadAfter(params: LoadParams<Key>, callback: LoadCallback<Key, T>) {
        UiLog.logInfo("PagingDataSource", "loadAfter ${params.key}")
        loadMoreState.postValue(PagingLoadState.loading())
        dataLoader
                .loadData(params.key, pageSize)
                .subscribe(object : SilentSingleObserver<PagingModel<T>>() {
                    override fun onSuccess(t: PagingModel<T>) {
                        pendingRetry = null
                        // A page counts as empty only when both data and result are null or empty;
                        // a null next key tells the paging library there is nothing more to
                        // append.
                        if (t.data.isNullOrEmpty() && t.result.isNullOrEmpty()) {
                            // 没有数据了。
                            callback.onResult(emptyList(), null)
                            loadMoreState.postValue(PagingLoadState.end())
                        } else {
                            // Takes data when it is non-null, otherwise result.
                            val data = t.data ?: t.result ?: emptyList()
                            // The next key is derived by the source from the current key and this
                            // page's lastId.
                            callback.onResult(data, dataLoader.getNextPageKey(params.key, t.lastId))
                            loadMoreState.postValue(PagingLoadState.success())
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The retry requests the same key with the same callback, so the paging
                        // library receives this page once it succeeds.
                        pendingRetry = {
                            this@PagingKeyedDataSource.loadAfter(params, callback)
                        }
                        loadMoreState.postValue(PagingLoadState.failed(e))
                    }
                })
    }

    /**
     * Pages are only appended: no earlier page is requested and the callback is not called.
     */
    override fun loadBefore(params: LoadParams<Key>, callback: LoadCallback<Key, T>) {
        UiLog.logInfo("PagingDataSource", "loadBefore ${params.key}")
    }

    override fun loadInitial(params: LoadInitialParams<Key>, callback: LoadInitialCallback<Key, T>) {
        UiLog.logInfo("PagingDataSource", "loadInitial ${dataLoader.initialPageKey}")
        refreshState.postValue(PagingLoadState.loading())
        // The latch holds this method until one of the countDown calls below runs, turning the
        // io-scheduled request into a blocking load.
        val countDownLatch = CountDownLatch(1)
        dataLoader
                .loadData(dataLoader.initialPageKey, pageSize)
                .subscribeOn(RxSchedulers.io())
                .subscribe(object : SilentSingleObserver<PagingModel<T>>() {
                    override fun onSuccess(t: PagingModel<T>) {
                        pendingRetry = null
                        // Empty first page: no keys either way, refresh reports successEmpty and
                        // load-more is set to end at once.
                        if (t.data.isNullOrEmpty() && t.result.isNullOrEmpty()) {
                            // 没有数据。
                            callback.onResult(emptyList(), null, null)
                            refreshState.postValue(PagingLoadState.successEmpty())
                            // 如果刷新成功空，不需要加载更多。
                            loadMoreState.postValue(PagingLoadState.end())
                            // The page is kept even when empty, so a later failed refresh replays
                            // an empty list.
                            firstPage.postValue(t)
                            countDownLatch.countDown()
                        } else {
                            val data = t.data ?: t.result ?: emptyList()
                            callback.onResult(data, null, dataLoader.getNextPageKey(dataLoader.initialPageKey, t.lastId))
                            refreshState.postValue(PagingLoadState.success())
                            firstPage.postValue(t)
                            countDownLatch.countDown()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val failedState = PagingLoadState.failed(e)
                        // Retrying a failed first load invalidates this source, so the paged list
                        // is rebuilt from a new source and loadInitial runs again.
                        pendingRetry = {
                            this@PagingKeyedDataSource.invalidate()
                        }
                        refreshState.postValue(failedState)
                        // 失败时用已有的首页数据回调
                        firstPage.value?.let {
                            val data = it.data ?: it.result ?: emptyList()
                            callback.onResult(data, null, dataLoader.getNextPageKey(dataLoader.initialPageKey, it.lastId))
                        }
                        // Each of the three outcomes counts the latch down once, so the await
                        // below returns after one result.
                        countDownLatch.countDown()
                    }
                })

        // 阻塞直到首页加载结束
        countDownLatch.await()
    }

}

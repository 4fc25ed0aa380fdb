/*
 * Gives the Paging library a new PagingKeyedDataSource each time create() is called. Every source
 * shares the same loader and the one pagingModels holder, and the newest source is published on
 * sourceLiveData.
 */
package com.liulishuo.ui.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.scheduling.ThreadPools

class PagingSourceFactory<Key : Any, T : Any>(private val dataLoader: PagingSource<Key, T>) :
    DataSource.Factory<Key, T>() {

    val sourceLiveData = MutableLiveData<PagingKeyedDataSource<Key, T>>()

    //分页数据
    private var pagingModels: MutableLiveData<PagingModel<T>> =
        MutableLiveData<PagingModel<T>>()

    override fun create(): DataSource<Key, T> {
        val networkExecutor = ThreadPools.ExecutorProvider.getNetworkExecutor()
        val source = PagingKeyedDataSource(dataLoader, networkExecutor, pagingModels)
        // postValue can be called from any thread; observers see the new source only after the
        // main thread handles the post.
        sourceLiveData.postValue(source)
        return source
    }
}

/*
 * Bundles what a paged list screen observes and triggers: the LiveData of paged items, a LiveData
 * of page load state, a separate LiveData of refresh state, and the refresh and retry actions.
 * Equality and hashCode combine all five fields with their own equals and hashCode, function
 * values included.
 */
package com.liulishuo.ui.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

class PagingResult<T>(
    val pagedList: LiveData<PagedList<T>>,
    //分页加载状态
    val loadState: LiveData<PagingLoadState>,
    //刷新状态
    val refreshState: LiveData<PagingLoadState>,
    //刷新函数
    val refresh: () -> Unit,
    //重试函数
    val retry: () -> Unit
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagingResult<*>) return false

        if (pagedList != other.pagedList) return false
        if (loadState != other.loadState) return false
        if (refreshState != other.refreshState) return false
        if (refresh != other.refresh) return false
        if (retry != other.retry) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pagedList.hashCode()
        result = 31 * result + loadState.hashCode()
        result = 31 * result + refreshState.hashCode()
        result = 31 * result + refresh.hashCode()
        result = 31 * result + retry.hashCode()
        return result
    }

    override fun toString(): String {
        return "PagingResult(pagedList=$pagedList, loadState=$loadState, refreshState=$refreshState, refresh=$refresh, retry=$retry)"
    }
}

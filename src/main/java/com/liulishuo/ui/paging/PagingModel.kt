/*
 * Holds one page of results with paging metadata; items may arrive in either data or result, and
 * empty() builds a page with no items and no lastId.
 */
package com.liulishuo.ui.paging

data class PagingModel<T : Any>(val total: Int,
                                val currentPage: Int = 0,
                                val lastId: String?,
                                val data: List<T>?,
                                val result: List<T>?) {
    companion object {
        fun <T : Any> empty(): PagingModel<T> {
            return PagingModel(0, 0, null, emptyList<T>(), emptyList<T>())
        }
    }
}

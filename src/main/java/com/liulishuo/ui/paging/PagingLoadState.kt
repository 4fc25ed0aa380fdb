/*
 * Models a paging load as a status plus an optional error. Only failed() builds a new object on
 * each call; the other four factories return shared instances, and the private constructor keeps
 * callers from making more. Equality checks status and error, so two failures match only when
 * their Throwables compare equal.
 */
package com.liulishuo.ui.paging

class PagingLoadState private constructor(val status: PagingStatus, val e: Throwable? = null) {

    companion object {
        fun failed(e: Throwable): PagingLoadState {
            return PagingLoadState(PagingStatus.FAILED, e)
        }

        fun successEmpty(): PagingLoadState {
            return successEmptyState
        }

        //分页全部加载完成
        fun end(): PagingLoadState {
            return endState
        }

        fun success(): PagingLoadState {
            return successState
        }

        fun loading(): PagingLoadState {
            return loadingState
        }

        /**
         * These four states never carry an error, so one shared instance of each is enough.
         */
        private val successState = PagingLoadState(PagingStatus.SUCCESS)
        private val loadingState = PagingLoadState(PagingStatus.LOADING)
        private val endState = PagingLoadState(PagingStatus.END)
        private val successEmptyState = PagingLoadState(PagingStatus.SUCCESS_EMPTY)
    }

    /**
     * The error is compared with its own equals; Throwable keeps Object identity, so failures
     * built from different exception objects are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagingLoadState) return false

        if (status != other.status) return false
        if (e != other.e) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (e?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PagingLoadState(status=$status, e=$e)"
    }
}

package com.liulishuo.center.utils

import account.LcAccount
import schedulers.IoScheduler
import com.liulishuo.center.api.PtStatusApi
import com.liulishuo.model.pt.PTStatusResponseModel
import com.liulishuo.net.api.ApiExecutionType
import io.reactivex.Single
import io.reactivex.SingleEmitter
import schedulers.MainScheduler
import network.ApiFactory
import logging.AppLogger
import ums.UmsParam2

/**
 * Utility used to manage PT status
 */
object PtUtils {
    private val ptApi: PtStatusApi by lazy {
        ApiFactory.getClient().createPrimaryService(PtStatusApi::class.java, ApiExecutionType.CommonType)
    }

    /**
     * Starts true, so the first fetchStatus in each process calls the api even when a cached
     * status exists.
     */
    private var statusFetched: Boolean = true // false if fetched from api during this app run

    private fun emitStatus(forceRefresh: Boolean, emitter: SingleEmitter<PTStatusResponseModel>) {
        val currentStatus = getCachedStatus()

        // The api is used when forced, when not yet fetched in this run, or when nothing is
        // cached; otherwise the cached status is emitted.
        if (forceRefresh || statusFetched || currentStatus == null) {
            // return PT status from api

            try {
                // This is a synchronous call on whatever thread subscribes, so callers need a
                // background scheduler as refreshStatus uses.
                val statusResponse = ptApi.getPtStatus()
                // Cache and flag change only on success; a failed call leaves statusFetched as it
                // was, so the next fetchStatus tries the api again.
                cacheStatus(statusResponse)
                statusFetched = false
                emitter.onSuccess(statusResponse)
            } catch (e: Exception) {
                // tryOnError does not rethrow to the global handler when the subscriber has
                // already disposed.
                emitter.tryOnError(e)
            }
        } else {
            // return cached PT status

            if (currentStatus != null) {
                emitter.onSuccess(currentStatus)
            }
        }
    }

    fun isFirstEnterEntrance() : Boolean {
        // Defaults to true until setFirstEnterEntrance stores a value.
        return LcAccount.instance.getBoolean2("pt.bool.first_enter_entrance", true)
    }

    fun setFirstEnterEntrance(value: Boolean) {
        LcAccount.instance.putAsync("pt.bool.first_enter_entrance", value)
    }

    fun getFirstEnterProperty() : UmsParam2 {
        // Tracking value is "1" while the entrance has not been marked as entered, else "0".
        return UmsParam2("first_enter", if (isFirstEnterEntrance()) "1" else "0")
    }

    fun getCachedStatus() : PTStatusResponseModel? {
        // Gives null when nothing is stored; a stored object of another type throws
        // ClassCastException at the cast.
        return LcAccount.instance.getObject("pt.object.status") as PTStatusResponseModel?
    }


    /**
     * Loads PT status from the api, or returns the cached one if it was already loaded during this app run
     *
     * @param forceRefresh fetch PT status from api even if we have already done so during this app run
     */
    fun fetchStatus(forceRefresh : Boolean = false) : Single<PTStatusResponseModel> =
            Single.create { emitter -> emitStatus(forceRefresh, emitter) }

    /**
     * Cache PT status
     * @param statusResponse api response from fetchStatus
     */
    fun cacheStatus(statusResponse: PTStatusResponseModel?) {
        AppLogger.d("PtUtils", "PT status update to ${statusResponse?.toString()}")
        // The write is asynchronous, and a null status is passed through as well.
        LcAccount.instance.putSerializableAsync("pt.object.status", statusResponse)
    }

    /**
     * Set to true to make the next [fetchStatus] load PT status from the api again
     */
    fun setStatusFetched(fetched : Boolean) { this.statusFetched = fetched }

    /**
     * Convenience function - fetch PT status and cache
     * [!] calls on background thread and does not handle errors
     */
    fun refreshStatus(forceRefresh : Boolean) {
        // With no onError consumer, an error goes to RxJavaPlugins' global handler; the Disposable
        // is not kept, so this call cannot be cancelled.
        fetchStatus(forceRefresh)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe()
    }
}

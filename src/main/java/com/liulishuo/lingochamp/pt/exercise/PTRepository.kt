/*
 * Puts the local cache and the remote service behind one entry point, passing each call unchanged
 * to exactly one of the two sources. The cache operations return RxJava 1 types while fetchNext
 * and startPt return RxJava 2 types, so callers work with both libraries. Nothing here stores a
 * fetched response, so a caller has to save it through saveNextResponse itself.
 */
package com.liulishuo.lingochamp.pt.exercise

import com.liulishuo.lingochamp.pt.model.PTNextRequestModel
import com.liulishuo.lingochamp.pt.model.PTNextResponseModel
import com.liulishuo.lingochamp.pt.model.PTStartRequestModel
import com.liulishuo.lingochamp.pt.model.PTStartResponseModel
import io.reactivex.Single
import rx.Completable
import rx.Observable

class PTRepository(
    private val localDataSource: PTLocalDataSource,
    private val remoteDataSource: PTRemoteDataSource,
) {
    /**
     * Builds fresh sources. The local source keeps no state of its own, so a new one still sees
     * the shared cache.
     */
    constructor() : this(
        localDataSource = PTLocalDataSource(),
        remoteDataSource = PTRemoteDataSource(),
    )

    fun clearCache(): Completable = localDataSource.clearCache()
    fun getCachedNextResponse(): Observable<PTNextResponseModel> = localDataSource.getCachedNextResponse()
    fun getCachedPtState(): Observable<PTState> = localDataSource.getCachedPtState()
    /**
     * Fully qualified because the rx.Observable import already names the RxJava 1 type.
     */
    fun fetchNext(request: PTNextRequestModel): io.reactivex.Observable<PTNextResponseModel> = remoteDataSource.fetchNext(request)
    fun saveNextResponse(ptNextResponse: PTNextResponseModel): Completable =
        localDataSource.saveNextResponse(ptNextResponse)

    fun savePtState(ptState: PTState): Completable = localDataSource.savePtState(ptState)
    fun startPt(infiniteChanceMode: Boolean, request: PTStartRequestModel): Single<PTStartResponseModel> = remoteDataSource.startPt(
        infiniteChanceMode, request
    )
}

/*
 * Wraps the shared PtStateCache in RxJava 1 Completable and Observable types, so that reading,
 * writing and clearing the stored PT state and next response happen only when the caller
 * subscribes. Each public method defers to one private helper, and each helper goes straight to
 * PtStateCache. Any instance therefore reads and writes the same stored values.
 */
package com.liulishuo.lingochamp.pt.exercise

import com.liulishuo.lingochamp.pt.model.PTNextResponseModel
import rx.Completable
import rx.Observable

class PTLocalDataSource {
    private fun clearAllCache() {
        PtStateCache.clear()
    }

    private fun loadPtState(): PTState? = PtStateCache.getState()
    private fun storePtState(ptState: PTState) = PtStateCache.saveState(ptState)
    private fun loadNextResponse(): PTNextResponseModel? = PtStateCache.getResponse()
    private fun storeNextResponse(ptNextResponse: PTNextResponseModel) = PtStateCache.saveResponse(ptNextResponse)
    fun clearCache(): Completable = Completable.fromAction { clearAllCache() }
    /**
     * fromCallable runs the cache read at subscription time, not when this method is called, so
     * each subscription sees the cache as it is then.
     */
    fun getCachedNextResponse(): Observable<PTNextResponseModel> = Observable.fromCallable { loadNextResponse() }
    fun getCachedPtState(): Observable<PTState> = Observable.fromCallable { loadPtState() }
    fun saveNextResponse(ptNextResponse: PTNextResponseModel): Completable =
        Completable.fromAction { storeNextResponse(ptNextResponse) }

    fun savePtState(ptState: PTState): Completable = Completable.fromAction { storePtState(ptState) }
}

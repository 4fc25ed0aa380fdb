/*
 * Builds a PtService client from the default ApiFactory once per instance and forwards the
 * next-question and start calls to it, returning RxJava 2 types.
 */
package com.liulishuo.lingochamp.pt.exercise

import com.liulishuo.lingochamp.pt.model.PTNextRequestModel
import com.liulishuo.lingochamp.pt.model.PTNextResponseModel
import com.liulishuo.lingochamp.pt.model.PTStartRequestModel
import com.liulishuo.lingochamp.pt.model.PTStartResponseModel
import io.reactivex.Observable
import io.reactivex.Single
import network.ApiFactory
import pt.api.PtService

class PTRemoteDataSource {
    private val ptService = ApiFactory.getDefault().create(
        PtService::class.java,
    )

    fun fetchNext(request: PTNextRequestModel): Observable<PTNextResponseModel> =
        ptService.putNext(request)

    /**
     * The infiniteChanceMode flag is passed through unchanged as the first argument of
     * PtService.startPt.
     */
    fun startPt(infiniteChanceMode: Boolean, request: PTStartRequestModel): Single<PTStartResponseModel> = ptService.startPt(
        infiniteChanceMode, request
    )
}

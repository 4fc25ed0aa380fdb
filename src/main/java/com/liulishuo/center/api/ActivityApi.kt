/*
 * Declares a batch lookup of user activity info by activity codes and exposes one Retrofit-backed
 * implementation.
 */
package com.liulishuo.center.api

import com.liulishuo.center.model.BatchGetUserActivityInfoResponseModel
import io.reactivex.Single
import network.ApiFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface ActivityApi {

    /**
     * Each code in the vararg is sent as its own repeated actCodes[] query parameter.
     */
    @GET("user_activity/list")
    fun getUserActivityInfo(@Query("actCodes[]") vararg codes: String?):
        Single<BatchGetUserActivityInfoResponseModel>

    companion object {
        // Created on first access and reused afterwards.
        val IMPL: ActivityApi by lazy {
            ApiFactory.retrofit().createRxService(ActivityApi::class.java)
        }
    }

}

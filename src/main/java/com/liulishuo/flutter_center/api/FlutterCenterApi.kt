/*
 * Declares the Retrofit endpoint that posts a badge achievement and hands out one shared instance
 * built from ApiFactory's client.
 */
package com.liulishuo.flutter_center.api

import com.liulishuo.flutter_center.model.BadgeAchieveRequestModel
import io.reactivex.Single
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface FlutterCenterApi {

    @POST("badge/achieve")
    fun postBadgeAchieve(@Body request: BadgeAchieveRequestModel): Single<Any>

    companion object {
        fun getApi(): FlutterCenterApi {
            return apiImpl
        }

        // The lazy delegate creates the proxy on the first getApi call and reuses it afterwards.
        private val apiImpl: FlutterCenterApi by lazy {
            ApiFactory.getClient().create(FlutterCenterApi::class.java)
        }
    }
}

/*
 * Declares the server config request and exposes one Retrofit service for it.
 */
package com.liulishuo.center.api

import com.liulishuo.center.model.ServerConfigResponseModel
import io.reactivex.Single
import java.util.TimeZone
import network.ApiFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface ServerConfigApi {

    /**
     * paymode is fixed in the path, and timeZone defaults to the device's current zone id, read
     * each time the method is called.
     */
    @GET("lc_config?paymode=GOOGLE_PLAY")
    fun getServerConfig(
        @Query("timeZone") timeZone: String = TimeZone.getDefault().id
    ): Single<ServerConfigResponseModel>

    companion object {

        val IMPL by lazy {
            ApiFactory.retrofit().createRxService(ServerConfigApi::class.java)
        }

    }
}

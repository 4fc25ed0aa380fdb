/*
 * Declares two Retrofit GET endpoints for premium user data as RxJava Singles, and exposes one
 * shared instance that ApiFactory builds with the RxJava2 execution type.
 */
package com.liulishuo.premium.api

import com.liulishuo.model.premium.UserEffectiveInterestsResponseModel
import com.liulishuo.model.premium.UserTripartitesResponseModel
import com.liulishuo.net.api.ApiExecutionType
import io.reactivex.Single
import retrofit2.http.GET
import network.ApiFactory

interface PremiumApi {

    @GET("users/tripartites")
    fun getTripartites(): Single<UserTripartitesResponseModel>

    @GET("users/interest/effective")
    fun getEffectiveInterests(): Single<UserEffectiveInterestsResponseModel>

    companion object {
        @get:JvmName("lazyApi")
        private val api by lazy {
            ApiFactory.getInstance().create(
                PremiumApi::class.java,
                ApiExecutionType.RxJava2
            )
        }

        fun getApi(): PremiumApi {
            return api
        }
    }
}

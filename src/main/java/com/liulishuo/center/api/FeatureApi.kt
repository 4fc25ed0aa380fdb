/*
 * Declares a GET for the features list and exposes one Retrofit service for it.
 */
package com.liulishuo.center.api

import com.liulishuo.center.model.FeaturesResponseModel
import io.reactivex.Single
import network.ApiFactory
import retrofit2.http.GET

interface FeatureApi {

    @GET("features")
    fun getFeatures(): Single<FeaturesResponseModel>

    companion object {

        // Built on first access and reused afterwards.
        val IMPL: FeatureApi by lazy {
            ApiFactory.retrofit().createRxService(FeatureApi::class.java)
        }

    }
}

/*
 * Retrofit interface for the GET endpoints behind levels, level-test results, user levels and
 * master-class recommendations. The companion object builds one shared instance through ApiFactory
 * with the RxJava2 execution type. Methods returning Single run the request only when subscribed;
 * the Blocking variants return the parsed model directly, so they block the calling thread.
 */
package com.liulishuo.lingochamp.pc.api

import com.liulishuo.center.model.MCRecomResModel
import com.liulishuo.lingochamp.pc.model.PCLevelResponseModel
import com.liulishuo.lingochamp.pc.model.PCLevelsResponseModel
import com.liulishuo.lingochamp.pc.model.PcLTResultResponseModel
import com.liulishuo.lingochamp.pc.model.PcUserLevelResponseModel
import com.liulishuo.net.api.ApiExecutionType
import io.reactivex.Single
import network.ApiFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PCApi {

    @get:GET(value = "pc/levels")
    val levels: Single<PCLevelsResponseModel>


    /**
     * Same path as getLevelBlocking; this one returns a Single instead of the parsed model.
     */
    @GET(value = "pc/levels/{level_id}")
    fun getLevel(@Path(value = "level_id") levelId: String): Single<PCLevelResponseModel>

    @GET(value = "pc/lt/{level}/result")
    fun getLtResult(@Path(value = "level") level: Int): Single<PcLTResultResponseModel>

    @GET(value = "pc/user_levels/{level_id}")
    fun getUserLevel(@Path(value = "level_id") levelId: String): Single<PcUserLevelResponseModel>

    /**
     * Same path as getUserLevel, differing only in the return type.
     */
    @GET(value = "pc/user_levels/{level_id}")
    fun getUserLevelBlocking(@Path(value = "level_id") levelId: String): PcUserLevelResponseModel

    @GET(value = "pc/levels/{level_id}")
    fun getLevelBlocking(@Path(value = "level_id") levelId: String): PCLevelResponseModel

    @GET(value = "master_class/recommend")
    fun getMasterClassRecommend(@Query(value = "levelId") levelId: String): Single<MCRecomResModel>

    companion object {
        // Kotlin's lazy is synchronized by default, so the proxy is created once, on the first
        // getApi call.
        private val apiLazy = lazy { ApiFactory.getDefault().create(PCApi::class.java, ApiExecutionType.RxJava2) }

        fun getApi(): PCApi {
            return apiLazy.value
        }
    }
}

/*
 * Declares Retrofit endpoints for reading the study plan, reading the current level and uploading
 * a plan, each in a default form and a form keyed by a language path segment. The companion object
 * owns one lazily built client and three helpers that pick between the two forms from the current
 * user, so callers never choose an endpoint themselves. Results are RxJava Singles, and threading
 * and subscription are left to the caller.
 */
package com.liulishuo.lingochamp.sp.api

import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.SpPlanResponseModel
import com.liulishuo.center.model.SpUploadPlanRequestModel
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.model.pc.LevelIndexModel
import com.liulishuo.net.api.ApiExecutionType
import io.reactivex.Single
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SPApi {
    @GET("plan")
    fun getPlan(): Single<SpPlanResponseModel>

    /**
     * The lang value is substituted into the URL path, and the helpers below pass the uppercased
     * study language here.
     */
    @GET("lingo/{lang}/plan")
    fun getPlanByLang(
        @Path("lang") lang: String
    ): Single<SpPlanResponseModel>

    @GET("pc/level/current")
    fun getCurrentLevel(): Single<LevelIndexModel>

    @GET("lingo/{lang}/level/current")
    fun getCurrentLevelByLang(
        @Path("lang") lang: String
    ): Single<LevelIndexModel>

    @PUT("plan")
    fun uploadPlan(
        @Body spUploadPlanRequestModel: SpUploadPlanRequestModel
    ): Single<BaseResponseModel>

    @PUT("lingo/{lang}/plan")
    fun uploadPlanByLang(
        @Body spUploadPlanRequestModel: SpUploadPlanRequestModel,
        @Path("lang") lang: String
    ): Single<BaseResponseModel>

    // English learners use the default endpoints, others the language-specific ones.
    companion object {
        // Built on first access and then shared by every helper; Kotlin's default lazy is
        // synchronized, so concurrent first calls still create one instance.
        val api: SPApi by lazy { ApiFactory.getClient().create(SPApi::class.java, ApiExecutionType.RxJava2) }
        fun fetchCurrentLevel(): Single<LevelIndexModel> {
            // UserHelper.getUser() is read on every call, so a change of study language takes effect on
            // the next request. Kotlin's uppercase() is locale-independent, so the path segment is
            // the same on any device.
            return if (UserHelper.getUser().isEnglish()) api.getCurrentLevel()
            else api.getCurrentLevelByLang(UserHelper.getUser().studyLanguage.uppercase())
        }

        fun fetchPlan(): Single<SpPlanResponseModel> {
            return if (UserHelper.getUser().isEnglish()) api.getPlan()
            else api.getPlanByLang(UserHelper.getUser().studyLanguage.uppercase())
        }

        // The same request body goes to either endpoint, and only the URL depends on the user's
        // study language.
        fun updatePlan(
            spUploadPlanRequestModel: SpUploadPlanRequestModel
        ): Single<BaseResponseModel> {
            return if (UserHelper.getUser().isEnglish()) api.uploadPlan(spUploadPlanRequestModel)
            else api.uploadPlanByLang(
                spUploadPlanRequestModel,
                UserHelper.getUser().studyLanguage.uppercase()
            )
        }
    }
}

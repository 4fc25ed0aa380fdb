/*
 * Declares the study plan calls: add courses, remove one course, and start learning a course. All
 * three return a basic response and share one lazily built Retrofit service.
 */
package com.liulishuo.center.api

import com.liulishuo.model.common.BaseResponseModel
import io.reactivex.Single
import network.ApiFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface StudyPlanApi {

    @POST("learn/plan")
    fun addPlanCourses(
        @Body request: AddPlanCourseRequestModel
    ): Single<BaseResponseModel>

    /**
     * The course to remove is given as query parameters, because this DELETE carries no body.
     */
    @DELETE("learn/plan")
    fun deletePlanCourse(
        @Query("courseKind") kind: CourseKind,
        @Query("courseId") courseId: String
    ): Single<BaseResponseModel>

    /**
     * Sends one PlanCourseModel as the body, unlike addPlanCourses, which wraps a list.
     */
    @POST("learn/plan/start_learn")
    fun startLearnPlan(
        @Body course: PlanCourseModel
    ): Single<BaseResponseModel>

    companion object {

        // Created on first access and reused afterwards.
        val IMPL: StudyPlanApi by lazy {
            ApiFactory.retrofit().createRxService(StudyPlanApi::class.java)
        }

    }
}

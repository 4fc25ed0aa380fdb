/*
 * Declares a Retrofit POST to report/latest that returns the course report as an RxJava 2 Single.
 */
package com.liulishuo.lingochamp.report.api

import network.ApiFactory
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.CourseReportRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApi {

    @POST("report/latest")
    fun fetchLatestReport(@Body request: CourseReportRequestModel): Single<CourseReportModel>

    companion object {
        // Built once, on first access, and shared by every caller.
        val api: ReportApi by lazy {
            ApiFactory.instance().create(ReportApi::class.java, ApiExecutionType.RxJava2)
        }
    }

}

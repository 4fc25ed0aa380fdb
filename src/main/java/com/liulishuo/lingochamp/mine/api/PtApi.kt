/*
 * Retrofit contract for the paged PT results endpoint, delivered as an RxJava Single of a
 * PagingModel.
 */
package com.liulishuo.lingochamp.mine.api

import com.liulishuo.lingochamp.mine.model.PtTimestampModel
import com.liulishuo.ui.paging.PagingModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface PtApi {
  /**
   * Sent as the sort query; MyLevelSettingFragment requests LEVEL_DESC.
   */
  enum class Sort {
    UNKNOWN,
    LEVEL_DESC
  }

  @GET("pt/results")
  fun fetchPtResults(@Query("page") page:Int, @Query("pageSize") pageSize:Int, @Query("sort")sort:PtApi.Sort): Single<PagingModel<PtTimestampModel>>
}

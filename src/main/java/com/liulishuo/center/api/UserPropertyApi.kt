/*
 * Declares Retrofit endpoints, each returning an RxJava Single. They update a user property, read
 * the current level and read the user profile.
 */
package com.liulishuo.center.api

import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.model.pc.LevelIndexModel
import com.liulishuo.model.user.UserInfoModel
import com.liulishuo.model.user.UserPropertyRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import network.ApiFactory

/**
 * 用户属性设置以及获取
 */
interface UserPropertyApi {

  @PUT("user_gray/property")
  fun updateProperty(@Body request: UserPropertyRequestModel): Single<BaseResponseModel>

  @GET("pc/level/current")
  fun getCurrentLevel(): Single<LevelIndexModel>

  @GET("users/profile")
  fun getProfile(): Single<UserInfoModel>

  companion object {
    // The service is created on first access to IMPL and then reused, and Kotlin's lazy
    // synchronises that first creation by default.
    val IMPL by lazy { ApiFactory.getDefault().createKotlinRxService(UserPropertyApi::class) }
  }
}

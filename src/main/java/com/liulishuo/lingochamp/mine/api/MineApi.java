/*
 * Retrofit endpoints for this module: a paged GET of check-in records by page and pageSize, and a
 * PUT that sends the user's profile as the request body and returns a Single of the base response.
 */
package com.liulishuo.lingochamp.mine.api;

import com.liulishuo.lingochamp.mine.model.CheckInRecordResponseModel;
import com.liulishuo.model.common.BaseResponseModel;
import com.liulishuo.model.user.UserInfoModel;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MineApi {
    @GET("checkin/records")
    CheckInRecordResponseModel getCheckInRecords(@Query("page") int page,
                                                 @Query("pageSize") int pageSize);

    @PUT("users/profile")
    Single<BaseResponseModel> updateProfile(@Body UserInfoModel userInfoModel);
}

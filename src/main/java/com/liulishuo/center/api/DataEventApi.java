package com.liulishuo.center.api;

import com.liulishuo.model.common.DateEventResponseModel;

import io.reactivex.Single;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DataEventApi {
  /**
   * Both methods post to the same path. This one returns the model directly, and the next wraps it
   * in Single.
   */
  @POST("data_events")
  DateEventResponseModel postDataEvent(@Body RequestBody requestBody);

  @POST("data_events")
  Single<DateEventResponseModel> postDataEventRx(@Body RequestBody requestBody);
}

/*
 * Retrofit GET of pt/status that returns the status model directly, unwrapped.
 */
package com.liulishuo.center.api;

import com.liulishuo.model.pt.PTStatusResponseModel;

import retrofit2.http.GET;

public interface PtStatusApi {

  @GET("pt/status")
  PTStatusResponseModel getPtStatus();

}

/*
 * Creates a short link by posting the request model to short_links and emitting the response
 * through a Single.
 */
package com.liulishuo.center.api;

import com.liulishuo.center.model.CreateShortLinkReqModel;
import com.liulishuo.center.model.CreateShortLinkResModel;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description: 短链生成API
 */
public interface ShortLinkApi {

  @POST("short_links")
  Single<CreateShortLinkResModel> createShortLink(@Body CreateShortLinkReqModel model);

}

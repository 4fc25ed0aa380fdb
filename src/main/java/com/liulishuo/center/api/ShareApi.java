/*
 * Retrofit interface that posts a share message to shares and emits the response as a Single. The
 * nested ShareUrls singleton, exposed as the implicitly static constant urls, builds the base URL
 * by appending v1/ to the share host.
 */
package com.liulishuo.center.api;

import com.liulishuo.model.share.ShareMessageModel;
import com.liulishuo.model.share.ShareResponseModel;
import com.liulishuo.sdk.config.LCAppConfig;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareApi {

  @POST("shares")
  Single<ShareResponseModel> share(@Body ShareMessageModel requestModel);

  final class ShareUrls {

    static final ShareUrls instance = new ShareUrls();

    private ShareUrls() {
    }

    public final String getBaseUrl() {
      return LCAppConfig.Host.SHARE.url() + "v1/";
    }
  }

  ShareUrls urls = ShareUrls.instance;
}

/*
 * OkHttp interceptor that rewrites every outgoing request before passing it on. It appends query
 * parameters for the app flavor, device ids and app version. It adds headers for the app id and
 * device ids, plus a Bearer token when the current user has one. It also adds X-Login when the
 * user's login field parses to a positive number. Device ids are looked up through the Context
 * given at construction.
 */
package com.liulishuo.net.api;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import app.config3.AppConfig2;
import network.ApiFactory;
import device.DeviceInfo;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * okhttp 公共参数拦截器
 */
public class CommonParamsInterceptor implements Interceptor {
    private Context context;

    public CommonParamsInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();
        Headers.Builder headerBuilder = chain.request().headers().newBuilder();

        // 封装公共参数
        urlBuilder.addQueryParameter("appId", AppConfig2.getAppFlavor());
        urlBuilder.addQueryParameter("business_id", AppConfig2.getAppFlavor());
        urlBuilder.addQueryParameter("deviceId", DeviceInfo.getDeviceId(context));
        urlBuilder.addQueryParameter("sDeviceId", DeviceInfo.getSDeviceId(context));
        urlBuilder.addQueryParameter("appVer", Integer.toString(ApiFactory.getAppVersion()));
        // Empty when there is no current user, which skips the Authorization header below.
        String token = ApiFactory.getCurrentUser() != null ? ApiFactory.getCurrentUser().getAccessToken() : "";

        // 封装公共 Header 参数
        if (!TextUtils.isEmpty(token)) {
            // Removing first replaces any Authorization header the caller set instead of sending
            // two.
            headerBuilder.removeAll("Authorization");
            headerBuilder.add("Authorization", "Bearer " + token);
        }
        headerBuilder.add("X-App-Id", AppConfig2.getAppFlavor());
        headerBuilder.add("X-Device-Id", DeviceInfo.getDeviceId(context));
        headerBuilder.add("X-S-Device-Id", DeviceInfo.getSDeviceId(context));

        if (ApiFactory.getCurrentUser() != null && !TextUtils.isEmpty(ApiFactory.getCurrentUser().getLogin())) {
            // A non-numeric login makes parseLong throw NumberFormatException out of intercept.
            // Zero or negative values add no header.
            long loginTime = Long.parseLong(ApiFactory.getCurrentUser().getLogin());
            if (loginTime > 0) {
                headerBuilder.add("X-Login", Long.toString(loginTime));
            }
        }

        HttpUrl newUrl = urlBuilder.build();
        Headers newHeaders = headerBuilder.build();

        return chain.proceed(chain.request().newBuilder()
                .headers(newHeaders)
                .url(newUrl)
                .build());
    }
}

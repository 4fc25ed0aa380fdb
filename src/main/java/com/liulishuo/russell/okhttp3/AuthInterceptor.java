/*
 * An abstract OkHttp Interceptor that is also a ClientConfig, so subclasses provide intercept as
 * well as the config members.
 */
package com.liulishuo.russell.okhttp3;

import com.liulishuo.russell.ClientConfig;

import okhttp3.Interceptor;

/**
 * An okhttp's interceptor.
 */
public abstract class AuthInterceptor implements Interceptor, ClientConfig {

    public static final String getAppId(AuthInterceptor interceptor) {
        throw null;
    }
}

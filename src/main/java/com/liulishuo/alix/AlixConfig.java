package com.liulishuo.alix;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;

/**
 * The environment the AI teacher SDK runs in, handed in by the app through
 * {@link AlixSdk#initialize}; {@link #holder} keeps the one in use.
 */
public interface AlixConfig {

    AtomicReference<AlixConfig> holder = new AtomicReference<>(new AlixConfig() {
    });

    static AlixConfig defaultConfig() {
        return holder.get();
    }

    default boolean isDev() {
        return false;
    }

    /**
     * The client for the SDK's own requests; null for the SDK's default one.
     */
    default OkHttpClient createHttpClient() {
        return null;
    }

    /**
     * Access tokens, each time the app refreshes the user's session.
     */
    default Observable<String> observeToken() {
        return Observable.empty();
    }

    /**
     * Emits when the user's sign-in or interests change.
     */
    default Observable<kotlin.Unit> observeLogin() {
        return Observable.empty();
    }

    default Observable<kotlin.Unit> loginEvents() {
        return observeLogin();
    }

    /**
     * Emits when the app comes back to the foreground.
     */
    default Observable<kotlin.Unit> foregroundEvents() {
        return Observable.empty();
    }

    /**
     * The real-time (Agora) app id.
     */
    default String getAppKey() {
        return "";
    }

    default String getAppId() {
        return "";
    }

    default String getPlatformId() {
        return "";
    }

    default String getProductName() {
        return "";
    }

    default String getUserId() {
        return "";
    }

    default String getDeviceId() {
        return "";
    }

    default String getSDeviceId() {
        return getDeviceId();
    }

    default String getAppVersion() {
        return "";
    }

    /**
     * Base URL of the SDK's lesson API.
     */
    default String getAgoraBaseUrl() {
        return null;
    }

    default String baseUrl() {
        return getAgoraBaseUrl();
    }

    /**
     * The URL of the lesson list page.
     */
    default String getHybridUrl() {
        return "";
    }

    default String environment() {
        return isDev() ? "development" : "production";
    }

    /**
     * The latest access token: the last one observed, else the signed-in user's.
     */
    default String token() {
        return AlixSdk.INSTANCE.currentToken();
    }
}

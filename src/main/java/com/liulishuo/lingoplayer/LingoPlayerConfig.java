/*
 * Holds process-wide static defaults for the players: user agent, cache provider, codec type and
 * the OkHttp client factory. LingoPlayer falls back to the user agent and cache here only when its
 * own values are unset.
 */
package com.liulishuo.lingoplayer;

import okhttp3.OkHttpClient;

public class LingoPlayerConfig {

    private static String defaultUserAgent;
    private static CodecType defaultCodecType = CodecType.Default;
    /**
     * Starts equal to defaultCodecType.
     */
    private static CodecType codecType = defaultCodecType;
    private static CacheProvider defaultCache;

    public static CodecType getCodecType() {
        return codecType;
    }

    public enum CodecType {
        Default,
        Hardware,
        SoftWare
    }


    static CacheProvider getDefaultCache() {
        return defaultCache;
    }

    static String getDefaultUserAgent() {
        return defaultUserAgent;
    }

    public static CodecType getDefaultCodecType() {
        return defaultCodecType;
    }

    public interface HttpClientFactory {
        OkHttpClient build();
    }

    private static HttpClientFactory httpClientFactory;

    /**
     * Builds a new client on every call, from the registered factory when one is set, otherwise a
     * plain OkHttpClient.
     */
    static OkHttpClient createHttpClient() {
        return httpClientFactory != null ?
                httpClientFactory.build() :
                new OkHttpClient();
    }

    public static void setHttpClientFactory(HttpClientFactory factory) {
        httpClientFactory = factory;
    }
}

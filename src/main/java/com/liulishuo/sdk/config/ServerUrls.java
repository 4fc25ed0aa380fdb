/*
 * Builds service base URLs by appending fixed path segments to host URLs read from
 * LCAppConfig.Host entries. The API and pay bases both use the pay host, and the v1 base uses the
 * main host.
 */
package com.liulishuo.sdk.config;

/**
 * 服务器地址
 */
public final class ServerUrls {
    public static final ServerUrls INSTANCE = new ServerUrls();

    private ServerUrls(){
    }


    /**
     * 获取API地址
     */
    public static String apiBaseUrl() {
        return llsPayHostUrl()+"api/";
    }

    /**
     * 获取支付地址
     */
    public static String payBaseUrl() {
        return llsPayHostUrl()+"laixpay/v1/";
    }

    /**
     * 获取主服务的 v1 地址
     */
    public static String mainV1Url(){
        return mainHostUrl()+"v1/";
    }

    /**
     * CACHE 的HOST
     */
    public static String cacheHostUrl(){
        return LCAppConfig.Host.CACHE.url();
    }

    /**
     * PAY 的HOST
     */
    public static String llsPayHostUrl(){
        return LCAppConfig.Host.LLSPAY.url();
    }

    public static String mainHostUrl(){
        return LCAppConfig.Host.MAIN.url();
    }

}

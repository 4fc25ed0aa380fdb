package com.liulishuo.lingoweb.cache;

import java.io.File;

/**
 * 网络接口
 */
public interface INetWork {
    /**
     * 下载
     *
     * @param downloadUrl 下载地址
     * @param saveFile 保存路径
     * @param callback 下载回调
     */
    Call download(String downloadUrl, File saveFile, Callback<Long> callback);

    /**
     * 获取 {@link PreFetchConfig}
     *
     * @param callback 回调
     */
    Call fetchConfig(Callback<PreFetchConfig> callback);

    /**
     * 获取包信息
     *
     * @param pid 包 id
     * @param oldVersion 老版本
     * @param callback 回调
     */
    Call fetchPackage(int pid, String oldVersion, Callback<PackageInfo> callback);

    /**
     * 回调接口
     *
     * @param <T> 返回的结果类型
     */
    interface Callback<T> {
        /**
         * OkHttpNetwork calls these on OkHttp's background threads, not on the main thread.
         */
        void onSuccess(T data);
        void onError(Exception e);
    }

    /**
     * 用于取消请求
     */
    interface Call {
        /**
         * A cancelled OkHttp call is reported through onError with an IOException, so callers
         * still receive a callback.
         */
        void cancel();
    }
}

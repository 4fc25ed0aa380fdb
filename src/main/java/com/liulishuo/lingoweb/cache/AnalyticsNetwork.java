/*
 * Wraps another INetWork and reports the timing and outcome of each request to an
 * AnalyticsCollector before handing the result on. Each method records a start time and forwards
 * the request to the wrapped network with its own callback. On success it computes the elapsed
 * time and reports it; on error it reports the exception. The caller's callback is invoked after
 * the collector, with the same data or exception. The wrapped network's Call is returned
 * unchanged, so cancellation reaches it directly.
 */
package com.liulishuo.lingoweb.cache;

import android.os.SystemClock;

import java.io.File;

/**
 * 对 INetWork 的内部实现进行统计
 */
public class AnalyticsNetwork implements INetWork {

    private INetWork internalNetwork;
    private AnalyticsCollector analyticsCollector;

    public AnalyticsNetwork(INetWork internalService, AnalyticsCollector analyticsCollector) {
        this.internalNetwork = internalService;
        this.analyticsCollector = analyticsCollector;
    }

    @Override
    public Call download(final String downloadUrl, final File saveFile, final Callback<Long> callback) {
        // elapsedRealtime is monotonic and keeps counting during deep sleep, so wall-clock changes
        // cannot distort the duration; the timer starts before the request is issued, so queueing
        // time is included.
        final long startTime = SystemClock.elapsedRealtime();
        return internalNetwork.download(downloadUrl, saveFile, new Callback<Long>() {
            @Override
            public void onSuccess(Long sizeInBytes) {
                long duration = SystemClock.elapsedRealtime() - startTime;
                analyticsCollector.downloadSuccess(downloadUrl, sizeInBytes, duration);
                callback.onSuccess(sizeInBytes);
            }

            // Errors are reported without a duration, since the collector's error methods take
            // none.
            @Override
            public void onError(Exception e) {
                analyticsCollector.downloadError(downloadUrl, e);
                callback.onError(e);
            }
        });
    }

    @Override
    public Call fetchConfig(final Callback<PreFetchConfig> callback) {
        final long startTime = SystemClock.elapsedRealtime();
        return internalNetwork.fetchConfig(new Callback<PreFetchConfig>() {
            @Override
            public void onSuccess(PreFetchConfig preFetchConfig) {
                long duration = SystemClock.elapsedRealtime() - startTime;
                analyticsCollector.fetchConfigSuccess(preFetchConfig, duration);
                callback.onSuccess(preFetchConfig);
            }

            @Override
            public void onError(Exception e) {
                analyticsCollector.fetchConfigError(e);
                callback.onError(e);
            }
        });
    }

    @Override
    public Call fetchPackage(final int id, final String oldVersion, final Callback<PackageInfo> callback) {
        final long startTime = SystemClock.elapsedRealtime();
        return internalNetwork.fetchPackage(id, oldVersion, new Callback<PackageInfo>() {
            @Override
            public void onSuccess(PackageInfo packageInfo) {
                long duration = SystemClock.elapsedRealtime() - startTime;
                analyticsCollector.fetchPackageSuccess(id, oldVersion, packageInfo, duration);
                callback.onSuccess(packageInfo);
            }

            @Override
            public void onError(Exception e) {
                analyticsCollector.fetchPackageError(id, oldVersion, e);
                callback.onError(e);
            }
        });
    }
}

/*
 * Singleton that writes WebView page initialization times, in microseconds from MicroClock, into
 * one static WebViewPagePerformance builder shared by all callers. markInit stamps the start and
 * markInitFinished the end, and each call overwrites the earlier value.
 */
package com.liulishuo.thanos.webview;

import com.liulishuo.thanossdk.utils.MicroClock;

import java.util.HashMap;

import thanos.WebViewPagePerformance;

public final class WebViewPerformanceReporter {
    public static final WebViewPerformanceReporter INSTANCE = new WebViewPerformanceReporter();
    private static WebViewPagePerformance.Builder builder = new WebViewPagePerformance.Builder();

    static {
        new HashMap<>();
        new HashMap<>();
    }

    private WebViewPerformanceReporter() {
    }

    public final void markInitFinished() {
        builder.init_finished_timestamp_usec = MicroClock.INSTANCE.currentMicros();
    }

    public final void markInit() {
        builder.init_timestamp_usec = MicroClock.INSTANCE.currentMicros();
    }
}

package com.liulishuo.center.plugin.iml;

import android.content.Context;

import app.report.ReportUploader;

import plugin.IPlugin;

/**
 * Also a ReportUploader, so every implementation must satisfy both contracts.
 */
public interface IHomePlugin extends IPlugin, ReportUploader {
    Class<?> getHomeActivityClass();

    Class<?> getHomeFragmentClass();

    void launchHomeActivity(Context context, String page, String subPage, String source, String extra);

    void refreshHome();

    void selectHomeTab(String tab);

    void setHomeVisible(boolean visible);

    // Fills in default argument values for the parameters whose bits are set in mask.
    final class DefaultImpls {
        /**
         * Mask bits follow parameter position: 2 = page, 4 = subPage, 8 = source, 0x10 = extra;
         * context is never defaulted.
         */
        public static void launchHomeActivity$default(IHomePlugin plugin, Context context, String page, String subPage,
                String source, String extra, int mask, Object handler) {
            // Super calls with default arguments are rejected rather than half-served.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launchHomeActivity");
            }
            // Example: mask 0x18 keeps page and subPage as passed and sends "" for source and
            // extra; mask 2 alone replaces page with "page_learn".
            plugin.launchHomeActivity(context, (mask & 2) != 0 ? "page_learn" : page, (mask & 4) != 0 ? null : subPage,
                    (mask & 8) != 0 ? "" : source, (mask & 0x10) != 0 ? "" : extra);
        }
    }
}

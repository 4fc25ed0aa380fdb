package com.liulishuo.center.plugin.iml;

import android.content.Context;

import androidx.fragment.app.Fragment;

import plugin.IPlugin;

public interface IWebPlugin extends IPlugin {
    Fragment createWebFragment(String url, String title, boolean showTitle);

    void launchWebView(Context context, String url, boolean showTitle);

    void openWebFragment(Context context, Fragment fragment);

    // Fills in default argument values for the parameters whose bits are set in mask.
    final class DefaultImpls {
        /**
         * Bit 4 marks the third parameter, showTitle, as omitted, and true is then used.
         */
        public static void launchWebView$default(IWebPlugin plugin, Context context, String url, boolean showTitle,
                int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launchWebView");
            }
            // Example: mask 4 calls launchWebView(context, url, true) even if false was passed.
            plugin.launchWebView(context, url, (mask & 4) != 0 ? true : showTitle);
        }
    }
}

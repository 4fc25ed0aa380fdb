/*
 * Launches the given order URL in the Alix SDK web view, doing nothing when the activity is null
 * or the web view check fails.
 */
package com.liulishuo.lingochamp.alix;

import android.app.Activity;

import com.liulishuo.alix.AlixSdk;
import com.liulishuo.center.plugin.iml.IAlixPlugin;
import com.liulishuo.ui.utils.WebViewUtils;

public final class AlixPlugin implements IAlixPlugin {
    @Override
    public void launchAlixPay(Activity activity, String aliOrderUrl) {
        if (activity != null && WebViewUtils.INSTANCE.isWebViewAvailable(activity, true)) {
            AlixSdk.INSTANCE.openWebView(activity, aliOrderUrl);
        }
    }
}

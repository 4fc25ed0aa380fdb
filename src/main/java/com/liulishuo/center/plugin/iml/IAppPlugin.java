/*
 * Plugin contract for app-wide actions: config setup and update checks that take a Context,
 * opening a URL, exiting, and switching a debug flag.
 */
package com.liulishuo.center.plugin.iml;

import android.content.Context;

import plugin.IPlugin;

public interface IAppPlugin extends IPlugin {
    void checkAppUpdate(Context context);

    void exitApp();

    void initAppConfig(Context context);

    void openAppUrl(Context context, String url);

    void setDebugMode(boolean enabled);
}

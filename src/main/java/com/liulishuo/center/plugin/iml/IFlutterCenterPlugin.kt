package com.liulishuo.center.plugin.iml

import android.content.Context

import plugin.IPlugin

interface IFlutterCenterPlugin : IPlugin {
    fun clearFlutterCache()

    fun launchFlutterActivity(context: Context, routeKey: String, showPresaleEntry: Boolean = false)

    fun openFlutterPage(context: Context, appLinkUri: String, presaleKeepButton: Boolean)
}

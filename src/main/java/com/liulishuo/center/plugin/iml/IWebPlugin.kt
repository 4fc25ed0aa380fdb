package com.liulishuo.center.plugin.iml

import android.content.Context

import androidx.fragment.app.Fragment

import plugin.IPlugin

interface IWebPlugin : IPlugin {
    fun createWebFragment(url: String, title: String?, keep: Boolean): Fragment

    fun launchWebView(context: Context, url: String, keep: Boolean = true)

    fun openWebFragment(context: Context, fragment: Fragment)
}

package com.liulishuo.center.plugin.iml

import android.content.Context

import app.report.ReportUploader

import plugin.IPlugin

/**
 * Also a ReportUploader, so every implementation must satisfy both contracts.
 */
interface IHomePlugin : IPlugin, ReportUploader {
    fun getHomeActivityClass(): Class<*>

    fun getHomeFragmentClass(): Class<*>

    fun launchHomeActivity(
        context: Context,
        tabName: String? = "page_learn",
        source: String? = null,
        targetRoute: String? = "",
        dialogTaskStart: String? = ""
    )

    fun refreshHome()

    fun selectHomeTab(tabName: String)

    fun setHomeVisible(visible: Boolean)
}

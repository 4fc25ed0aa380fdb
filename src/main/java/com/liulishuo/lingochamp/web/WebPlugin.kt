/*
 * Implements IWebPlugin so other modules can show web content without knowing the web classes:
 * createWebFragment builds a WebViewFragment, launchWebView starts WebViewActivity for a URL, and
 * openWebFragment passes an already built WebViewFragment to that activity.
 */
package com.liulishuo.lingochamp.web

import android.content.Context
import androidx.fragment.app.Fragment
import app.appcontext.AppContext
import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.center.plugin.iml.IWebPlugin
import com.liulishuo.lingochamp.web.activity.WebViewActivity
import com.liulishuo.lingochamp.web.fragment.WebViewFragment
import logging.LogUtil
import navigation.AppNavigator

class WebPlugin : IWebPlugin {
    override fun createWebFragment(url: String, title: String?, keep: Boolean): Fragment {
        return WebViewFragment.newInstance(url, title, keep)
    }

    override fun launchWebView(context: Context, url: String, keep: Boolean) {
        val officialSiteUrl = AppConfig.getRoot().resolveWebRoute("officialSite.prepaidCard", null)?:""
        val officialSiteGlobalUrl = AppConfig.getRoot().resolveWebRoute("officialSiteGlobal.prepaidCard", null)?:""
        LogUtil.info("WebPlugin","launchWebView url:$url  officialSiteUrl:$officialSiteUrl  officialSiteGlobalUrl:${officialSiteGlobalUrl}")
        // When the URL contains either configured official-site prepaid-card route, the home
        // screen is opened on page_chat_hall first. An empty route is skipped, since contains("")
        // would match every URL. The web view is launched in every case.
        if((officialSiteUrl.isNotEmpty() && url.contains(officialSiteUrl))||(officialSiteGlobalUrl.isNotEmpty() && url.contains(officialSiteGlobalUrl))){
            AppNavigator.getHomePlugin().launchHomeActivity(AppContext.getContext(),"page_chat_hall")
        }
        WebViewActivity.launch(context, url, null, keep)
    }

    override fun openWebFragment(context: Context, fragment: Fragment) {
        // Fragments of any other type are ignored.
        if (fragment is WebViewFragment) {
            WebViewActivity.attachPreloadedFragment(context, fragment)
        }
    }
}

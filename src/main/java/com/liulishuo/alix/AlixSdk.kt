package com.liulishuo.alix

import android.app.Application
import android.content.Context
import app.config.AppConfig2
import com.liulishuo.alix.internal.WebViewActivity

/**
 * The AI teacher SDK's entry: the app initializes it once with its environment, user and tracker,
 * hands in its delegate, and opens lesson pages with [openWebView].
 */
object AlixSdk {
    private var latestToken: String? = null

    fun initialize(application: Application, config: AlixConfig, userInfo: ActionData, tracker: AlixTracker) {
        AlixConfig.holder.set(config)
        AppConfig2.configure(config, userInfo, tracker)
        config.observeToken().subscribe({ latestToken = it }, { latestToken = null })
    }

    fun setDelegate(delegate: AlixDelegate) {
        AppConfig2.bindDelegate(delegate)
    }

    /**
     * The last token the app refreshed, else the signed-in user's.
     */
    fun currentToken(): String = latestToken ?: AppConfig2.userInfoDelegate?.name ?: ""

    fun openWebView(context: Context, url: String) {
        context.startActivity(WebViewActivity.intent(context, url))
    }
}

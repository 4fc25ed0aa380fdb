/*
 * Supplies a WeiboHandler for each activity, with an optional release step. The active provider is
 * global, and the @Volatile field makes it visible across threads.
 */
package com.liulishuo.russell.weibo

import android.app.Activity

interface WeiboHandlerProvider {
    fun getHandler(activity: Activity): WeiboHandler
    fun release(instance: WeiboHandler) {}

    companion object Holder {
        @Volatile
        var provider: WeiboHandlerProvider = mapped
            private set
    }
}

package com.liulishuo.russell.weibo

import android.app.Activity

interface WeiboHandlerProvider {
    fun getHandler(activity: Activity): WeiboHandler
    /**
     * By default, release does nothing.
     */
    fun release(instance: WeiboHandler) {}

    companion object {
        /**
         * Volatile so a replaced provider is seen across threads. Only this type can set it.
         */
        @Volatile
        var provider: WeiboHandlerProvider = mappedHandler()
            private set
    }
}

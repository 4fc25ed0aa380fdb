/*
 * Weibo handler provider that reuses one WeiboHandler per activity, kept in a WeakHashMap whose
 * keys are held only weakly.
 */
package com.liulishuo.russell.weibo

import android.app.Activity
import java.util.WeakHashMap

internal object DefaultWeiboHandlerProvider : WeiboHandlerProvider {
    private val handlers = WeakHashMap<Activity, WeiboHandler>()

    override fun getHandler(activity: Activity): WeiboHandler {
        return handlers[activity] ?: WeiboHandler(activity).also {
            handlers[activity] = it
        }
    }
}

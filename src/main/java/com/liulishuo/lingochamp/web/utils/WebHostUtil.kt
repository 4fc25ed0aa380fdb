/*
 * Rewrites three fixed static hosts to their test counterparts when the app runs in the beta
 * environment. In other environments, and for other hosts, the URL comes back unchanged.
 */
package com.liulishuo.lingochamp.web.utils

import logging.LogUtil
import android.net.Uri
import com.liulishuo.sdk.config.LCAppConfig

object WebHostUtil {
    /**
     * The environment name is read once, on first use.
     */
    private val currentEnv by lazy { LCAppConfig.environmentName }

    fun replaceBetaHost(url: String): String {
        var finalUrl = url
        if (currentEnv == LCAppConfig.AppEnv.BETA.envName) {
            try {
                when (Uri.parse(url).host) {
                    "static-one.example" -> finalUrl = url.replace("static-one.example", "static-one-beta.example")
                    "static-two.example" -> finalUrl = url.replace("static-two.example", "static-two-pre.example")
                    "static-three.example" -> finalUrl = url.replace("static-three.example", "static-three-beta.example")
                }
            } catch (e: Exception) {
                // A parse failure is logged, and the original URL is returned.
                LogUtil.error("WebHostUtil", e, "replace url error")
            }
        }

        return finalUrl
    }
}

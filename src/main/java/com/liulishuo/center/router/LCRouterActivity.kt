package com.liulishuo.center.router

import app.analytics.LcEventTracker
import android.net.Uri
import android.os.Bundle
import com.liulishuo.ui.fragment.BaseActivity
import logging.AppLogger

class LCRouterActivity : BaseActivity() {

    @Suppress("NestedBlockDepth")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri = intent.data
        AppLogger.info(TAG, "intent data: $uri")

        if (uri == null) {
            finish()
            return
        }

        val scheme = uri.scheme
        // startsWith accepts any scheme beginning with grape, not only the exact one.
        if (scheme?.startsWith("grape") == true) {
            AppLogger.info(TAG, "LINGOCHAMP_SCHEME")
            LCRouter.route(uri)
        } else if (scheme?.startsWith("https") == true) {
            // https app links are rewritten to the grape://navigate form before routing
            with(uri) {
                val host = this.host
                val path = this.path
                val query = this.encodedQuery
                val schemeSpecificPart = this.schemeSpecificPart
                // This value only feeds tracking and logs. It is the deeplink_path parameter when
                // the path starts with /app, otherwise the path with every /app removed.
                val route =
                    if (path?.startsWith("/app") == true || path?.startsWith("/app/") == true) {
                        getQueryParameter("deeplink_path")
                    } else {
                        path?.replace("/app", "")
                    }
                val source = getQueryParameter("source")

                LcEventTracker.trackEvent(
                    "FromDeeplink", mapOf(
                        "track_sign" to "achatroom.result.FromDeeplink.17985",
                        "requirement_id" to 159,
                        "deeplink_orgin" to source,
                        "landed_page" to route
                    )
                )
                AppLogger.debug(
                    TAG,
                    "intent: $scheme $host $path $query $schemeSpecificPart $route $source"
                )

                AppLogger.info(TAG, "intent: route: $route source: $source")

                val newUri = if (path?.startsWith("/app") == true || path?.startsWith("/app/") == true) {
                    val queryBuilder = StringBuilder()
                    query?.split("&")?.forEach {
                        // Any pair whose text contains deeplink_path, in its name or its value, is
                        // dropped.
                        if (!it.contains("deeplink_path")) {
                            queryBuilder.append("$it&")
                        }
                    }
                    AppLogger.info(TAG, "queryBuilder : $queryBuilder")
                    Uri.parse("grape://navigate${route}?$queryBuilder")

                } else {
                    val index = schemeSpecificPart!!.indexOf("/app")
                    val replaceSpecificPart = schemeSpecificPart.replaceRange(0, index + 4, "navigate")
                    AppLogger.debug(TAG, "replaceSpecificPart : $replaceSpecificPart")
                    Uri.parse("grape://$replaceSpecificPart")
                }

                AppLogger.info(TAG, "newUri : $newUri")
                LCRouter.route(newUri)
            }
        } else {
            AppLogger.error(TAG, "route uri not support")
        }

        finish()
    }

    companion object {
        private const val TAG = "LCRouterActivity"
    }

}

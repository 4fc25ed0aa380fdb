/*
 * Routes a deep-link Uri to every LingochampLink whose location matches it, but only after the
 * privacy-policy flag is set and a user is logged in. It returns the matched type, or -1 when
 * routing is refused or nothing matches. Each -1 case first calls a plugin: app config init, the
 * login page or an update check.
 */
package com.liulishuo.center.router

import android.net.Uri
import com.liulishuo.center.helper.UserHelper
import app.config4.AdminConfigHolder
import app.appcontext.AppContext
import logging.AppLogger
import navigation.AppNavigator
import app.util2.isSameLocation

object LCRouter {

    /**
     * Keyed by each link's uri string; if two links share a uri, associateBy keeps the later one.
     */
    private val linkMap by lazy {
        LingochampLink.values().associateBy { it.uri }
    }

    @JvmStatic
    @Suppress("ComplexMethod")
    fun route(target: Uri): Int {
        val privacyAgreed = AdminConfigHolder.getBoolean("guide.bool.showed.privacy_policy", false)
        AppLogger.debug(TAG, "privacyAgree $privacyAgreed")

        if (!privacyAgreed) {
            AppNavigator.getAppPlugin().initAppConfig(AppContext.getContext())
            return -1
        }

        val isLogin = UserHelper.isLoggedIn()
        AppLogger.debug(TAG, "isLogin $isLogin")

        if (!isLogin) {
            AppNavigator.getLoginPlugin().openLoginPage(AppContext.getContext())
            return -1
        }

        var uriType = -1

        // every link whose location matches the target is routed with the target's query parameters
        linkMap.forEach { (uri, lcUri) ->
            val location = Uri.parse(uri)
            if (target.isSameLocation(location)) {
                val targetParam = target.queryParameterNames
                    .mapNotNull { name -> target.getQueryParameter(name)?.let { param -> name to param } }
                    .toMap()
                lcUri.route(targetParam, target)
                // When several links match, the type of the last one visited wins.
                uriType = lcUri.type
            }
        }

        AppLogger.debug(TAG, "uriType $uriType")

        if (uriType == -1) {
            AppNavigator.getAppPlugin().checkAppUpdate(AppContext.getContext())
        }

        return uriType
    }

    @JvmStatic
    fun routeDeepLink(deepLink: String) = route(Uri.parse(deepLink))

}

private const val TAG = "LCRouter"

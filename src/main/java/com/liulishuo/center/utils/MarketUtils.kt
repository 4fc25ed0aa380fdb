/*
 * Opens the app-store page for a package, or for this app's own package when none is given. It
 * first sends a market: details intent. If no activity can handle that intent, it opens the
 * matching Google Play web page instead.
 */
package com.liulishuo.center.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.appcontext.AppContext

object MarketUtils {

    /**
     * 跳转启动应用市场
     *
     * @param context 上下文
     */
    fun openAppMarket(context: Context, packageName: String? = null) {
        var packageName = packageName
        if (null == packageName) {
            packageName = AppContext.getPackageName()
        }
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarketIntent = Intent(Intent.ACTION_VIEW, uri)
        goToMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

        // FLAG_ACTIVITY_NEW_DOCUMENT exists only from Lollipop (API 21) on, so older devices get
        // just the first two flags.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        }
        try {
            context.startActivity(goToMarketIntent)
        } catch (anf: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }

    }
}

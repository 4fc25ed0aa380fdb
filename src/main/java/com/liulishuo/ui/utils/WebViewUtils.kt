/*
 * Guards web content: one helper probes whether a WebView can be created, optionally warning the
 * user, and the other hands a URL to whatever activity handles ACTION_VIEW.
 */
package com.liulishuo.ui.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.res.UiLog
import com.liulishuo.ui.fragment.BaseActivity
import utils.ViewUtils

object WebViewUtils {
    fun isWebViewAvailable(activity: Activity, showTips: Boolean = true): Boolean {
        return try {
            // Building a throwaway WebView is the probe; a missing or broken system WebView
            // component surfaces as an exception, which becomes false after an optional dialog and
            // an error log.
            WebView(activity)
            true
        } catch (e: Exception) {
            if (showTips) {
                val dialog = AlertDialog.Builder(activity).setTitle("Warm")
                    .setMessage("Cannot Open Web Page, Missing System WebView Component").create()
                ViewUtils.tryShow(dialog, activity)
            }
            UiLog.logError("WebViewUtils", e, "checkWebViewEnable: false")
            false
        }
    }

    fun openInBrowser(activity: BaseActivity, url: String) {
        try {
            val browserIntent = Intent()
            browserIntent.action = Intent.ACTION_VIEW
            browserIntent.data = Uri.parse(url)
            // If no app can handle the URI, the ActivityNotFoundException is logged and the call
            // returns normally; other exceptions still propagate to the caller.
            activity.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            // no activity can handle the view intent
            UiLog.logError(this, e, "Crashed when jump to browser")
        }
    }
}

package com.liulishuo.alix

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.liulishuo.alix.model.WebShareParamModel
import permission.PermissionResult

/**
 * What the app does for the AI teacher SDK's pages: lessons, study time, pages and links they
 * open, sign-in, permissions and sharing. Set with [AlixSdk.setDelegate]; each default does
 * nothing.
 */
abstract class AlixDelegate {

    open fun onTokenUpdated(token: String) {}

    open fun openPage(activity: Activity?, umsProps: Map<String, String>) {}

    open fun openUrl(activity: Activity, url: String) {}

    open fun openDeepLink(activity: Activity?, uri: Uri) {}

    open fun close() {}

    open fun setDebugMode(debugMode: Boolean) {}

    open fun onPageLoaded(enterFrom: String) {}

    open fun interceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? = null

    open fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?): Boolean = false

    open fun requestLogin(
        activity: FragmentActivity,
        from: String?,
        number: Int?,
        onSuccess: (String) -> Unit,
        onError: (Int?, String?) -> Unit
    ) {
    }

    open fun share(
        activity: Activity,
        model: WebShareParamModel,
        onSuccess: () -> Unit,
        onError: (Int?, String?) -> Unit
    ) {
    }

    /**
     * Asked before recording; the result hears whether it may record.
     */
    open fun onResult(activity: Activity, result: PermissionResult) {}

    open fun recordStudySectionDuration(section: String, duration: Long, lessonType: Int = 0) {}

    open fun onLessonStart(lessonId: String) {}

    open fun onLessonEnd(lessonId: String) {}

    open fun onSessionStart() {}
}

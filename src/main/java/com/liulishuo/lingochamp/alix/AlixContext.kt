/*
 * Connects the Alix SDK to the app. init hands the SDK its config object, a user-info provider and
 * an event reporter, then installs a delegate whose callbacks turn SDK requests into app actions.
 * These cover token sync, navigation and exit, the presale dialog, asset-backed web responses,
 * microphone permission, learning-time recording, lesson start and end, and a retry dialog for
 * page load errors. The delegate keeps one piece of state, accumulatedStudyTime, which
 * onLessonStart resets and recordStudySectionDuration adds to until the 30-minute cap. The
 * reporter converts SDK events into string maps for the app's analytics calls.
 */
package com.liulishuo.lingochamp.alix

import app.analytics.UmsManager
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.liulishuo.alix.ActionData
import com.liulishuo.alix.AlixDelegate
import com.liulishuo.alix.AlixSdk
import com.liulishuo.alix.AlixTracker
import com.liulishuo.center.api.CourseKind
import com.liulishuo.center.api.PlanCourseModel
import com.liulishuo.center.api.StudyPlanApi
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.recorder.DefaultRecorderPermissionRequester
import com.liulishuo.center.recorder.base.RecordActionTracker
import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.router.LCRouter
import com.liulishuo.center.utils.AssetWebResourceLoader
import com.liulishuo.center.utils.DataEventUtils
import com.liulishuo.center.utils.LearningTimeUtils
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.center.utils.PresaleEntrance
import com.liulishuo.center.utils.toUserHelperValue
import com.liulishuo.net.api.TokenInterceptor
import com.liulishuo.ui.dialog.CommonErrorDialog
import com.liulishuo.ui.subscriber.subscribeQuietly
import com.liulishuo.ums.UmsEvents
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import app.appcontext.AppContext
import io.reactivex.subjects.PublishSubject
import navigation.AppNavigator
import network.ApiFactory
import org.json.JSONObject
import permission.PermissionResult
import app.config4.AdminConfigHolder
import resources.ErrorStrings
import app.util2.isActivityDestroyed

object AlixContext {
    fun init(application: Application) {
        AlixSdk.initialize(application, AlixSdkConfig, AlixUserInfoProvider(), AlixEventReporter())
        setAlixDelegate()
    }

    private fun setAlixDelegate() {
        AlixSdk.setDelegate(object : AlixDelegate() {
            override fun onTokenUpdated(token: String) {
                // If the SDK reports the token the app already holds, or the app's own token is no
                // longer valid, token error handling is subscribed. Otherwise the app's current
                // token is pushed into AlixSdkConfig's subject, which reaches the SDK through
                // observeToken.
                if (token == UserHelper.getUser().accessToken || !UserHelper.getUser().isTokenValid()) {
                    TokenInterceptor.subscribeTokenErrors()
                } else {
                    AlixSdkConfig.getTokenSubject().onNext(UserHelper.getUser().accessToken)
                }
            }

            override fun openPage(activity: Activity?, umsProps: Map<String, String>) {
                // The props are copied into the HashMap that MoreReportActivity.start
                // takes; with no activity nothing opens.
                val props = hashMapOf<String, String>()
                props.putAll(umsProps)
                activity?.let { MoreReportActivity.start(it, MoreSource.ALIX_LESSON_REPORT, props) }
            }

            override fun close() {
                // Closing from the SDK exits the whole app through the app plugin, not just the
                // current screen.
                AppNavigator.getAppPlugin().exitApp()
            }

            override fun setDebugMode(debugMode: Boolean) {
                AppNavigator.getAppPlugin().setDebugMode(debugMode)
            }

            override fun onPageLoaded(enterFrom: String) {
                AlixLogger.logInfo("AlixContext", "jumpPresale enterFrom: $enterFrom")
                // An enterFrom value that names no EntranceType constant makes valueOf throw, so
                // for example "FOO" falls back to ALIX_TRAIL.
                val from: EntranceType = try {
                    EntranceType.valueOf(enterFrom)
                } catch (e: Exception) {
                    EntranceType.ALIX_TRAIL
                }
                PresaleEntrance(AppContext.getContext(), from).show()
            }

            override fun interceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                // Every web request is offered to the asset loader, and whatever it returns,
                // including null, goes back to the SDK.
                return AssetWebResourceLoader.INSTANCE.loadAssetResponse(request)
            }

            override fun openDeepLink(activity: Activity?, uri: Uri) {
                // Only the URI is routed, and the given activity is not used.
                LCRouter.route(uri)
            }

            override fun requestLogin(
                activity: FragmentActivity,
                from: String?,
                number: Int?,
                onSuccess: (String) -> Unit,
                onFailure: (Int?, String?) -> Unit
            ) {

            }

            override fun onResult(
                activity: Activity,
                result: PermissionResult
            ) {
                // After the default handling, the microphone permission is requested against the
                // activity's content view. A grant marks a record action, forwards the grant to
                // the result and stores the has_record_action flag as true, while a denial is just
                // forwarded.
                super.onResult(activity, result)
                /* 尝试请求麦克风权限 */
                object : DefaultRecorderPermissionRequester(activity, activity.findViewById(android.R.id.content)) {
                    override fun onGranted() {
                        super.onGranted()
                        RecordActionTracker.INSTANCE.markRecordAction()
                        result.onGranted()
                        AdminConfigHolder.setValue("flutter.bool.has_record_action".toUserHelperValue(), true)
                    }

                    override fun onDenied() {
                        super.onDenied()
                        result.onDenied()
                    }
                }.requestPermission { }
            }

            override fun recordStudySectionDuration(
                section: String,
                duration: Long,
                lessonType: Int
            ) {
                // section must parse as a Long lesson id; anything else is logged and that
                // duration is dropped.
                val lessonId = try {
                    section.toLong()
                } catch (e: Throwable) {
                    AlixLogger.logDebug("AlixContext", "recordStudyDuration: lessonId to long type error", e)
                    return
                }
                // The cap is checked against the total before this duration is added. With
                // 1,700,000 ms already counted, a 300,000 ms section is still added, making
                // 2,000,000, and only later calls are rejected.
                if (accumulatedStudyTime > maxStudyDuration) {
                    AlixLogger.logInfo("AlixContext", "recordStudyDuration over max duration limit: lessonId: $section")
                    return
                }
                accumulatedStudyTime += duration
                AlixLogger.logInfo("AlixContext", "alix lesson: $section, learning time: $duration")
                // Durations arrive in milliseconds and are passed on in seconds, so 45000 becomes
                // 45.0. lessonType 1 goes to the business English record, and every other value
                // goes to the regular Alix record.
                if (lessonType == 1) {
                    LearningTimeUtils.appendBusinessEnglishAlixTime(duration / 1000f, lessonId, null)
                } else {
                    LearningTimeUtils.appendAlixTime(duration / 1000f, lessonId)
                }
            }

            override fun onLessonStart(lessonId: String) {
                super.onLessonStart(lessonId)
                // Each lesson starts with a fresh total for the 30-minute cap, and the learn-plan
                // start request is sent with subscribeQuietly.
                accumulatedStudyTime = 0
                StudyPlanApi.IMPL.startLearnPlan(PlanCourseModel(CourseKind.ALIX_COURSE, alixLessonId = lessonId)).subscribeQuietly()
            }

            override fun onLessonEnd(lessonId: String) {
                super.onLessonEnd(lessonId)
                // Posting to the main looper runs the session upload on the main thread, whatever
                // thread the SDK calls from.
                Handler(Looper.getMainLooper()).post {
                    DataEventUtils.enqueueUploadSession()
                }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ): Boolean {
                // The error dialog needs a FragmentActivity, so any other context, or a null view,
                // returns false and shows no dialog.
                val activity = (view?.context as? FragmentActivity) ?: return false
                // 避免activity被系统销毁重建时出现dialog
                return if (activity.isActivityDestroyed || activity.supportFragmentManager.isStateSaved) {
                    false
                } else {
                    // The failed page is replaced with a blank one. Confirm reloads failingUrl, or
                    // an empty string when it is null, and close finishes the activity. Returning
                    // true tells the caller the error was handled here.
                    JSHookAop.loadUrl(view,"about:blank")
                    view.loadUrl("about:blank")
                    val args = Bundle().apply {
                        putString("BUNDLE_TITLE", AppContext.getString(ErrorStrings.title))
                        putString("BUNDLE_CONTENT", description ?: "")
                    }
                    val dialog = CommonErrorDialog.newInstance(args)
                    dialog.confirmListener = {
                        val url = failingUrl ?: ""
                        JSHookAop.loadUrl(view,url)
                        view.loadUrl(url)
                    }
                    dialog.closeListener = {
                        activity.finish()
                    }
                    dialog.show(activity.supportFragmentManager, null)
                    true
                }
            }

            private val openFilterLessonObservable = PublishSubject.create<String>()

            // Milliseconds counted since the last onLessonStart and shared with
            // recordStudySectionDuration; it is one field for the whole delegate, not one per
            // lesson.
            private var accumulatedStudyTime = 0L
            // 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes.
            private val maxStudyDuration: Int = 1000 * 60 * 30
        })
    }

    private class AlixEventReporter : AlixTracker {
        /**
         * page_name and category are filled first, with category and the event name taken from
         * param when present. Next, the keys of the JSON string under "params" are copied in.
         * Last, every other top-level entry is written as a string and overwrites any JSON key
         * with the same name, so params {"a":"1"} plus a top-level a=2 gives a="2".
         */
        override fun trackEvent(category: String, eventDefId: String, param: Map<String, Any>) {
            val page = param["page_name"]?.toString() ?: ""
            val c = param["category"]?.toString() ?: category
            val evt = param["action_name"]?.toString() ?: eventDefId
            val props = mutableMapOf<String, String>()
            props["page_name"] = page
            props["category"] = c
            // A malformed params string is logged and skipped, and the top-level entries are still
            // copied.
            try {
                (param["params"] as? String)?.let {
                    val propJson = JSONObject(it)
                    val keys = propJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        props[key] = propJson.getString(key)
                    }
                }
            } catch (e: Throwable) {
                AlixLogger.logError("AlixContext", e, "Ums action params json encoding error")
            }

            param.forEach { (k, v) ->
                if (k == "params") {
                    return@forEach
                }
                try {
                    props[k] = v.toString()
                } catch (e: Throwable) {
                    AlixLogger.logError("AlixContext", e, "param value convert to String error")
                }
            }

            UmsManager.recordAction(evt, props)
        }

        override fun trackPage(category: String, eventDefId: String, param: Map<String, Any>) {
            // Page views send only the JSON "params" keys as properties; page name and category go
            // as separate arguments, and other top-level entries are not included.
            val page = param["page_name"]?.toString() ?: ""
            val c = param["category"]?.toString() ?: category
            val props = mutableMapOf<String, String>()
            try {
                (param["params"] as? String)?.let {
                    val propJson = JSONObject(it)
                    val keys = propJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        props[key] = propJson.getString(key)
                    }
                }
            } catch (e: Throwable) {
                AlixLogger.logError("AlixContext", e, "Ums page params json encoding error")
            }

            UmsEvents.sendPageView(page, c, props)
        }

        override fun trackError(category: String, eventDefId: String, param: Map<String, Any>) {
            AlixLogger.logDebug("AlixContext", "category = $category, eventDefId = $eventDefId, params = $param")
        }

    }

    private class AlixUserInfoProvider : ActionData {
        /**
         * Uses the guest's login when it is non-empty, otherwise the current user's login, which
         * may be null.
         */
        override fun getType() = UserHelper.getGuestRes()?.login?.takeIf { it.isNotEmpty() } ?: ApiFactory.currentUser()?.login

        /**
         * Despite the method name, the value returned is the user's access token.
         */
        override fun getName(): String? = UserHelper.getAccessToken()

        override fun getParams(): MutableMap<String, Any> {
            val params = mutableMapOf<String, Any>()
            // userType is "2C" for a 2C account and "2B" for every other account.
            params["userType"] = if (UserHelper.isTwoCAccount()) "2C" else "2B"
            params["hasPcInterests"] = PremiumInterestHelper.hasPCInterest()
            params["hasAlixInterests"] = PremiumInterestHelper.hasAlixInterests()
            return params
        }
    }
}

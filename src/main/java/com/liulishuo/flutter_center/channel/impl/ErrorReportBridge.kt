/*
 * Forwards Dart-side error reports to Bugly. reportError pulls a message and a stack trace from
 * the argument map, attaches an extras map from prepareExtraInfo as user data, then posts a
 * RuntimeException whose text comes from createExceptionMessage. The activity is held weakly, so
 * it may be gone when a report arrives. Replies are success, EMPTY_PARAMS or REPORT_FAILED.
 */
package com.liulishuo.flutter_center.channel.impl

import android.annotation.SuppressLint
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.ui.fragment.BaseActivity
import com.tencent.bugly.crashreport.CrashReport
import io.flutter.plugin.common.MethodChannel
import app.flutter.log.FlutterLogger
import java.lang.ref.WeakReference

class ErrorReportBridge(
    activity: BaseActivity?,
    channel: MethodChannel
) : FlutterMethodBridge(channel) {

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/error_reporting"
        const val TAG = "ErrorReportBridge"
        const val METHOD_REPORT_ERROR = "reportError"

    }

    private var mActivityRef: WeakReference<BaseActivity>? = WeakReference(activity)

    init {
        FlutterLogger.logInfo(TAG, "Initialized with activity: ${activity?.javaClass?.simpleName}")
    }

    @FlutterFunction(name = METHOD_REPORT_ERROR)
    @SuppressLint("CheckResult")
    fun reportError(result: MethodChannel.Result, params: Map<String, Any?>) {
        FlutterLogger.logInfo(TAG, "reportError called with params: $params")

        // An empty map carries nothing to report, so it is rejected before Bugly is touched.
        if (params.isEmpty()) {
            FlutterLogger.logInfo(TAG, "Received empty params")
            result.error("EMPTY_PARAMS", "No error information provided", null)
            return
        }

        // as? yields null both for a missing key and for a non-String value, so the next key is
        // tried; e.g. {"message": 42, "reason": "timeout"} gives "timeout".
        try {
            // Extract error details, trying several keys in turn
            val errorMessage = params["error"] as? String
                ?: params["message"] as? String
                ?: params["reason"] as? String
                ?: params["details"] as? String
                ?: "Unknown error"

            // Extract stack trace, trying several keys in turn
            val stackTrace = params["stackTrace"] as? String
                ?: params["trace"] as? String
                ?: params["stack"] as? String
                ?: "No stack trace available"

            FlutterLogger.logInfo(TAG, "Extracted error: $errorMessage")
            FlutterLogger.logInfo(TAG, "Extracted stack trace: $stackTrace")

            // Prepare extra info for Bugly
            val extraInfo = prepareExtraInfo(errorMessage, stackTrace)

            FlutterLogger.logInfo(TAG, "Prepared extra info: $extraInfo")

            // Report to Bugly
            val activity = mActivityRef?.get()

            // The extras go in as one string from HashMap.toString, "{key=value, ...}" with no
            // fixed key order; activity is null here if the reference was cleared.
            CrashReport.putUserData(
                activity, "flutter_error_info",
                extraInfo.toString()
            )

            // Create a synthetic exception that includes more details
            val syntheticException = createExceptionMessage(errorMessage, stackTrace)

            FlutterLogger.logInfo(TAG, "Created exception message: $syntheticException")


            // The Dart frames exist only inside the message text; the exception's own stack trace
            // is the native one at this point.
            CrashReport.postCatchedException(RuntimeException(syntheticException))

            FlutterLogger.logInfo(TAG, "Exception reported to Bugly")

            result.success(null)
        } catch (e: Exception) {
            FlutterLogger.logInfo(TAG, "Failed to report error: ${e.message}", e)
            result.error(
                "REPORT_FAILED",
                "Failed to report to Bugly: ${e.message}",
                null
            )
        }
    }

    /**
     * The timestamp is milliseconds since the epoch at report time, and the activity entry falls
     * back to "Unknown" when the reference is empty.
     */
    private fun prepareExtraInfo(
        errorMessage: String,
        stackTrace: String?
    ): HashMap<String, String> {
        val extras = HashMap<String, String>()
        extras["error_type"] = "flutter_error"
        extras["error_message"] = errorMessage
        stackTrace?.let {
            extras["stack_trace"] = it
        }
        extras["activity"] = mActivityRef?.get()?.javaClass?.simpleName ?: "Unknown"
        extras["timestamp"] = System.currentTimeMillis().toString()
        return extras
    }

    private fun createExceptionMessage(errorMessage: String, stackTrace: String?): String {
        return if (stackTrace != null) {
            "Flutter Error: $errorMessage\nTop 5 stack frames:\n${stackTrace.split("\n").take(5).joinToString("\n")}"
        } else {
            "Flutter Error: $errorMessage"
        }
    }
}

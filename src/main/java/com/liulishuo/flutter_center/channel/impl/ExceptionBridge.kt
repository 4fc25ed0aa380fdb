/*
 * Turns a Dart exception model into a JVM Exception with rebuilt stack frames, logs it through
 * FlutterLogger and then runs the optional fallback, but only in release builds; otherwise both
 * channel methods simply reply success with null.
 */
package com.liulishuo.flutter_center.channel.impl

import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.ExceptionModel
import config.AppConfig
import fallback.ErrorFallback
import io.flutter.plugin.common.MethodChannel
import app.flutter.log.FlutterLogger

class ExceptionBridge(
    methodChannel: MethodChannel,
    fallback: ErrorFallback? = null
) :
    FlutterMethodBridge(methodChannel) {

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/exception"
        const val EXCEPTION_MESSAGE = "exceptionMessage"
        const val EXCEPTION_HANDLE = "exceptionHandle"
    }

    private var fallback: ErrorFallback? = fallback

    /**
     * A missing or non-numeric "line" becomes 0 and a missing class or method becomes "", so the
     * constructor gets non-null names; if it still throws, the frame is logged and dropped by
     * returning null.
     */
    private fun generateStackTraceElement(map: Map<String, String?>): StackTraceElement? {
        return try {
            val file: String? = map["file"]
            val line: Int = map["line"]?.toIntOrNull() ?: 0
            val className = map["class"] ?: ""
            val methodName = map["method"] ?: ""
            return StackTraceElement(className, methodName, file, line)
        } catch (exception: Exception) {
            FlutterLogger.logError(
                this,
                exception,
                "Unable to generate stack trace element from Dart side error."
            )
            null
        }
    }

    @FlutterFunction(name = EXCEPTION_HANDLE)
    fun exceptionHandle(result: MethodChannel.Result) {
        result.success(null)
    }

    @FlutterFunction(name = EXCEPTION_MESSAGE)
    fun exceptionMessage(result: MethodChannel.Result, model: ExceptionModel) {
        // Outside release builds the report is acknowledged without logging or running the
        // fallback.
        if (!AppConfig.isReleaseBuild()) {
            result.success(null)
            return
        }
        val exception = Exception(model.exception)
        val stackElements: MutableList<StackTraceElement> = ArrayList()
        // Frames keep the order of the Dart list, and a frame that fails to build is skipped
        // instead of aborting the report.
        for (map in model.stackTraceElements) {
            val stackTraceElement = generateStackTraceElement(map)
            stackTraceElement?.let {
                stackElements.add(stackTraceElement)
            }
        }
        exception.setStackTrace(stackElements.toTypedArray())

        val context: String? = model.context
        val information: String? = model.information
        FlutterLogger.logError("flutter", exception, "")
        // The fallback runs after logging and before replying to Dart.
        fallback?.handle()
        result.success(null)
    }

}

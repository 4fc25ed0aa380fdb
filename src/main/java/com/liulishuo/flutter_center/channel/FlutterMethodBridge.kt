/*
 * Dispatches Dart method calls to subclass functions chosen by annotation. On construction the
 * bridge scans its public methods for @FlutterFunction and caches them by the annotated name.
 * onMethodCall looks up the call's name, and when the method has a second parameter it
 * deserializes a JSON string argument into that parameter's type. It then invokes the method with
 * a OnceResultWrapper, which forwards only the first reply and serializes successful values to
 * JSON.
 */
package com.liulishuo.flutter_center.channel

import app.flutter.log.FlutterLogger
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * 每一个model为一个单独的 Channel，每个Method生成一个Function
 */
abstract class FlutterMethodBridge(var methodChannel: MethodChannel) : MethodChannel.MethodCallHandler {

    private val functionCache = hashMapOf<String, Method>()
    protected var converter: JsonConverter = GsonConverter.createDefault()

    companion object {
        const val METHOD_ON_CHANNEL_READY = "onChannelReady"
    }

    /**
     * This runs during superclass construction, before any subclass property is initialised, which
     * is fine because generateFunctions only needs the runtime class.
     */
    init {
        generateFunctions()
    }

    private fun generateFunctions() {
        // methods returns public members, inherited ones included, so onFlutterChannelReady is
        // found and private annotated functions are ignored.
        val methods = javaClass.methods
        for (method in methods) {
            method.getAnnotation(FlutterFunction::class.java)?.let {
                if (method.parameterTypes.size > 2) {
                    throw IllegalArgumentException(
                        "Too many arguments in ${javaClass.simpleName} ${it.name}, " +
                                "first arguments is MethodChannel.Result, second arguments is parameter model."
                    )
                }
                // If two methods share an annotated name, only the one seen last stays in the
                // cache.
                functionCache[it.name] = method
            }
        }
    }

    @FlutterFunction(name = METHOD_ON_CHANNEL_READY)
    fun onFlutterChannelReady(result: MethodChannel.Result) {
        // The reply is sent before the hook runs, so Dart is acknowledged even if onChannelRead
        // throws.
        result.success(SingleFlutterBridgeModel(true))
        onChannelRead()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = functionCache[call.method]
        if (method != null) {
            method.isAccessible = true
            when (method.parameterTypes.size) {
                1 -> try {
                    method.invoke(this, OnceResultWrapper(result, converter))
                } catch (e: InvocationTargetException) {
                    result.error(FlutterBridgeError.INVOKE_ERROR.errorCode,
                        FlutterBridgeError.INVOKE_ERROR.errorMessage, e)
                }
                2 -> {
                    var any: Any? = null
                    val type = method.parameterTypes[1]
                    // A non-String argument, such as null or a map, is replaced by "{}", so the
                    // model is built from an empty object.
                    any = converter.deserialize<Any>(
                        (call.arguments as? String) ?: "{}", type
                    )
                    try {
                        method.invoke(this, OnceResultWrapper(
                            result,
                            converter
                        ), any)
                    } catch (e: Exception) {
                        // invoke throws IllegalArgumentException when arguments don't fit the
                        // signature, and that exception propagates. Exceptions thrown by the
                        // handler itself arrive wrapped and are reported as INVOKE_ERROR.
                        if (e is IllegalArgumentException) {
                            throw e
                        }
                        result.error(FlutterBridgeError.INVOKE_ERROR.errorCode,
                            FlutterBridgeError.INVOKE_ERROR.errorMessage, e)
                        FlutterLogger.logDebug(this , "native invoke ${call.method} with arguments ${call.arguments} error")
                    }
                }
                else -> {
                    // Cached methods with no parameters end up here.
                    result.notImplemented()
                }
            }
        } else {
            result.notImplemented()
        }
    }

    open fun onChannelRead() {
    }

    class OnceResultWrapper( private val base : MethodChannel.Result, private val converter: JsonConverter):
        MethodChannel.Result{
        private var handled: Boolean = false

        /**
         * The first reply sets handled, and any later success, error or notImplemented call is
         * logged and dropped.
         */
        private fun markCalledOnce(): Boolean {
            if (handled) {
                FlutterLogger.logError(this, Exception(), "Only call result method once")
                return false
            }
            handled = true
            return true
        }

        override fun success(result: Any?) {
            if(!markCalledOnce()) return;
            if (result == null) {
                base.success(null)
            } else if (result is Byte || result == Short || result == Int
                || result == Long || result == Boolean) {
                throw IllegalArgumentException("Flutter bridge only support json String")
            } else {
                // For example, SingleFlutterBridgeModel(true) is sent as its Gson JSON text, and
                // even a String result reaches Dart JSON-quoted.
                base.success(converter.serialize(result))
            }
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            if(!markCalledOnce()) return;
            handled = true
            base.error(errorCode, errorMessage, errorDetails)
        }

        override fun notImplemented() {
            if(!markCalledOnce()) return;
            base.notImplemented()
        }
    }

}

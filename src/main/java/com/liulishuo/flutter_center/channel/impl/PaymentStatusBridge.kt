/*
 * Exposes four payment-related operations to Flutter over a MethodChannel, each handler tagged
 * with a FlutterFunction name from the companion constants. Every handler reads the activity
 * through a weak reference and launches a coroutine in the lifecycleScope of its mContext. The pay
 * plugin calls run on Dispatchers.IO, and the handler replies to Flutter with a map holding a
 * "success" key. Exceptions thrown inside the coroutine are caught and reported as success false
 * rather than as channel errors. startPayment pushes its flags into the pay plugin, then suspends
 * until the plugin's callback delivers the payment outcome.
 */
package com.liulishuo.flutter_center.channel.impl

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import app.flutter.log.FlutterLogger
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.model.UpcPaymentModel
import com.liulishuo.ui.fragment.BaseActivity
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import navigation.AppNavigator

/**
 * 支付状态桥接实现
 * 通过 MethodChannel 将支付相关方法桥接到 Flutter
 */
class PaymentStatusBridge(
    activity: BaseActivity?,
    channel: MethodChannel
) : FlutterMethodBridge(channel) {

    /**
     * Held weakly so the bridge does not keep the activity alive. If the activity is collected, or
     * null was passed in, get() returns null and the handlers take their fallback path.
     */
    private var mActivityRef: WeakReference<BaseActivity>? = WeakReference<BaseActivity>(activity)

    companion object {
        const val TAG = "PaymentStatusBridge"

        // 桥接方法名 常量
        const val BRIDGE_NAME = "com.lingochamp/payment"

        // Each value is passed to the FlutterFunction annotation on the matching handler below.
        const val METHOD_START_PAYMENT = "startPayment"
        const val METHOD_GET_FIRST_BUY_INFO = "getFirstPurchaseAvailable"
        const val METHOD_JOIN_CODE = "joinCode"
        const val METHOD_JOIN_GROUP = "joinGroup"
    }

    init {
        FlutterLogger.logInfo(TAG, "Initialized with activity: ${activity?.javaClass?.simpleName}")
    }


    /**
     * 开始支付
     */
    @SuppressLint("CheckResult")
    @FlutterFunction(name = METHOD_START_PAYMENT)
    fun startPayment(result: MethodChannel.Result, param: UpcPaymentModel) {
        val upc = param.upc

        // Both flags from the Flutter-side model reach the pay plugin before startPayFlow runs, so
        // they are already set when the flow begins.
        AppNavigator.getPayPlugin().setAvailable(param.isSubscription)
        AppNavigator.getPayPlugin().registerMethodCall(param.isFirstCall)

        FlutterLogger.logInfo("PaymentStatusBridge", "startPayment: param = $param")

        // Once the coroutine is launched it owns the reply, and the return skips the fallback
        // below, so the Result is answered only once.
        mActivityRef?.get()?.let { activity ->
            activity.mContext?.let { context ->
                context.lifecycleScope.launch {
                    try {
                        // suspendCancellableCoroutine turns the callback-based pay flow into a
                        // suspend call, and the Boolean handed to the callback becomes paid.
                        // setCallback is registered before startPayFlow, so a callback fired
                        // during startPayFlow still finds the continuation. If the lifecycleScope
                        // is cancelled while waiting, the CancellationException lands in the catch
                        // below, which reports false.
                        val paid = withContext(Dispatchers.IO) {
                            // 挂起直到支付回调返回结果
                            suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
                                AppNavigator.getPayPlugin().let { flugin ->

                                    flugin.setCallback {
                                        FlutterLogger.logInfo(TAG, "Payment completed with result: $it")
                                        cancellableContinuation.resume(it)
                                        // Runs after resume with the same outcome that was
                                        // returned to Flutter.
                                        flugin.initialize(it)
                                    }
                                    flugin.startPayFlow(
                                        context,
                                        upc,
                                        "skip_pt"
                                    )
                                }
                            }
                        }
                        // withContext has returned to the lifecycleScope dispatcher, which is the
                        // main thread, so the reply needs no explicit switch here.
                        result.success(mapOf("success" to paid))
                    } catch (e: Exception) {
                        FlutterLogger.logDebug(TAG, "Failed to start payment", e)
                        result.success(mapOf("success" to false))
                    }
                }
                return
            }
        }
        FlutterLogger.logDebug(TAG, "Context is null")
        result.success(mapOf("success" to false))
    }

    /**
     * 获取首购权限信息
     */
    @SuppressLint("CheckResult")
    @FlutterFunction(name = METHOD_GET_FIRST_BUY_INFO)
    fun getFirstPurchaseAvailable(result: MethodChannel.Result, param: UpcPaymentModel) {
        val upc = param.upc

        FlutterLogger.logInfo(TAG, "getFirstPurchaseAvailable called with upc: $upc")

        mActivityRef?.get()?.let { activity ->
            activity.mContext?.let { context ->
                context.lifecycleScope.launch {
                    try {
                        // The lookup and logging run on IO. The reply switches to Main because
                        // Flutter channel results must be delivered on the platform main thread.
                        withContext(Dispatchers.IO) {
                            val isAvailable =
                                AppNavigator.getPayPlugin().getFirstBuyInfo(context, upc)
                            FlutterLogger.logInfo(TAG, "获取首购权限信息: $isAvailable")
                            withContext(Dispatchers.Main) {
                                result.success(mapOf("success" to isAvailable))
                            }
                        }
                    } catch (e: Exception) {
                        FlutterLogger.logDebug(TAG, "获取首购信息失败", e)
                        withContext(Dispatchers.Main) {
                            result.success(mapOf("success" to false))
                        }
                    }
                }
                return
            }
        }

        FlutterLogger.logDebug(TAG, "Context is null")
        result.success(mapOf("success" to false))
    }

    /**
     * 是否显示加群入口
     */
    @SuppressLint("CheckResult")
    @FlutterFunction(name = METHOD_JOIN_CODE)
    fun joinCode(result: MethodChannel.Result) {
        // The Elvis fallback fires when there is no activity, or when mContext is null, because
        // the inner let then yields null. A launched Job is non-null, so the fallback is skipped
        // on the normal path.
        mActivityRef?.get()?.let { activity ->
            activity.mContext?.let { context ->
                context.lifecycleScope.launch {
                    try {
                        withContext(Dispatchers.IO) {
                            val isAvailable =
                                AppNavigator.getPayPlugin().enableShowGroupEntrance(context)
                            FlutterLogger.logInfo(TAG, "是否显示加群入口: $isAvailable")
                            withContext(Dispatchers.Main) {
                                result.success(mapOf("success" to isAvailable))
                            }
                        }
                    } catch (e: Exception) {
                        FlutterLogger.logDebug(TAG, "是否显示加群入口出错", e)
                        withContext(Dispatchers.Main) {
                            result.success(mapOf("success" to false))
                        }
                    }
                }
            }
        } ?: result.success(mapOf("success" to false))

        // Runs right after the launch or the fallback, before the coroutine has produced its
        // result.
        FlutterLogger.logInfo("BindStatusBridge", "joinGroup called")
    }

    /**
     * 加群
     */
    @SuppressLint("CheckResult")
    @FlutterFunction(name = METHOD_JOIN_GROUP)
    fun joinGroup(result: MethodChannel.Result) {
        mActivityRef?.get()?.let { activity ->
            activity.mContext?.let { context ->
                context.lifecycleScope.launch {
                    try {
                        // The group info lookup and the phone login both run on IO, and Flutter is
                        // answered only after loginByPhone returns.
                        withContext(Dispatchers.IO) {
                            val isAvailable =
                                AppNavigator.getPayPlugin().getGroupInfo(context)

                            FlutterLogger.logInfo(TAG, "获取加群码信息: $isAvailable")

                            // The value from getGroupInfo goes straight to loginByPhone. The reply
                            // is true whenever neither call throws, whatever that value is.
                            AppNavigator.getLoginPlugin().loginByPhone(context, isAvailable)
                            withContext(Dispatchers.Main) {
                                result.success(mapOf("success" to true))
                            }
                        }
                    } catch (e: Exception) {
                        FlutterLogger.logDebug(TAG, "获取加群码信息", e)
                        withContext(Dispatchers.Main) {
                            result.success(mapOf("success" to false))
                        }
                    }
                }
            }
        }

        FlutterLogger.logInfo("BindStatusBridge", "joinGroup called")
    }

}

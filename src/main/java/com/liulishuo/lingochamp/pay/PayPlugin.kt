/*
 * Connects a payment module to a host app and to Flutter through IPayPlugin, keeping two flags, a
 * one-shot result listener and a Flutter MethodChannel. startPayFlow checks connectivity, builds a
 * PackageApi and subscribes a chain that fetches the package, attaches the Alipay and WeChat
 * payment methods, and opens PayActivity through PaymentSubscriber. The suspend queries block on
 * RxJava Singles on Dispatchers.IO and fall back to false or an empty string on failure.
 * onStubEntranceResult must be called before initialize, because the status notice posted to
 * Flutter reads the lateinit channel.
 */
package com.liulishuo.lingochamp.pay

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresPermission
import com.liulishuo.center.plugin.iml.IPayPlugin
import com.liulishuo.lingochamp.pay.model.PackageModel
import com.liulishuo.lingochamp.pay.model.PaymentMethod
import com.liulishuo.lingochamp.pay.model.WrappedPackageModel
import com.liulishuo.lingochamp.pay.ui.PayActivity
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.ui.subscriber.ProgressSubscriber
import device.DeviceInfo
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiFactory
import payapi.FirstBuyApi
import payapi.GroupApi
import payapi.PackageApi
import plugin.BasePlugin
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.Subscriptions
import toast.ToastHelper

/**
 * 支付插件
 *
 * 负责处理支付流程，包括：
 * 1. 获取用户权限信息
 * 2. 检查网络状态
 * 3. 调用PayActivity进行支付
 */
class PayPlugin : BasePlugin(), IPayPlugin {
    /**
     * Returns the flag set by setAvailable, which is false until that is called.
     */
    override fun isAvailable(): Boolean {
        return payFlowEnabled
    }

    /**
     * Invokes the listener at most once per setCallback, because the listener is cleared right
     * after it runs.
     */
    override fun onMethodCall(success: Boolean) {
        paymentResultListener?.invoke(success)
        paymentResultListener = null
    }

    /**
     * The Single already maps API errors to false, so the catch only covers errors raised by
     * first() or toBlocking.
     */
    override suspend fun enableShowGroupEntrance(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                queryGroupEntranceSingle(context).toBlocking().value()
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Reports the flag written by registerMethodCall.
     */
    override fun isInitialized(): Boolean {
        return groupEntranceEnabled
    }

    private var payFlowEnabled = false
    private var groupEntranceEnabled = false

    /**
     * Assigned only in handleStubEntranceResult.
     */
    private lateinit var methodChannel: MethodChannel

    /**
     * Set by setCallback and consumed by onMethodCall.
     */
    private var paymentResultListener: ((Boolean) -> Unit)? = null

    override fun onStubEntranceResult(channel: Any) {
        // The cast throws ClassCastException if the host passes anything other than a
        // MethodChannel.
        handleStubEntranceResult(channel as MethodChannel)
    }

    /**
     * Yields the first join code, or an empty string when there is none or the query fails.
     */
    override suspend fun getGroupInfo(context: Context): String {
        return withContext(Dispatchers.IO) {
            try {
                queryGroupInfoSingle(context).toBlocking().value()
            } catch (e: Exception) {
                ""
            }
        }
    }

    override fun setAvailable(available: Boolean) {
        payFlowEnabled = available
    }

    override fun initialize(success: Boolean) {
        postPaymentStatusToFlutter(success)
    }

    override fun registerMethodCall(enabled: Boolean) {
        groupEntranceEnabled = enabled
    }

    /**
     * Logs a warning before falling back to false; the context argument is not used by the query.
     */
    override suspend fun getFirstBuyInfo(context: Context, upc: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                queryFirstBuySingle(upc).toBlocking().value()
            } catch (e: Exception) {
                PayLogger.logWarn("TAG", "获取首购权限信息失败", e)
                false
            }
        }
    }

    override fun setCallback(listener: (Boolean) -> Unit) {
        paymentResultListener = listener
    }

    /**
     * 开始支付流程
     *
     * @param context 上下文对象（需要Activity Context）
     * @param upc 商品UPC代码
     * @param orderSource 订单来源
     * @return 订阅对象，可用于取消订阅
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    override fun startPayFlow(context: Context, upc: String, orderSource: String): Subscription {
        // With no connection the toast is posted to the main looper with the application context,
        // and an empty Subscription comes back, so no request is made.
        PayLogger.logInfo("PayPlugin", "开始支付流程, upc: $upc, orderSource: $orderSource")

        // 网络检查
        if (!isNetworkAvailable(context)) {
            PayLogger.logWarn("PayPlugin", "网络不可用")
            Handler(Looper.getMainLooper()).post {
                ToastHelper.showToast(context.applicationContext, "网络不可用，请检查网络连接")
            }
            return Subscriptions.empty()
        }

        return try {
            // 创建API调用
            val packageApi = ApiFactory.client().create(PackageApi::class.java, ApiExecutionType.RxJava1)
            PayLogger.logInfo("PayPlugin", "成功获取 PackageApi 实例")

            // 确保在主线程创建订阅
            if (Looper.myLooper() != Looper.getMainLooper()) {
                PayLogger.logInfo("PayPlugin", "当前不在主线程，切换到主线程创建订阅")
                
                // 使用 Handler 在主线程执行订阅创建
                val mainHandler = Handler(Looper.getMainLooper())
                // The latch is counted down in the finally block, so the waiting thread is
                // released whether the posted block succeeds or throws.
                val latch = java.util.concurrent.CountDownLatch(1)
                var subscription: Subscription? = null
                var error: Exception? = null
                
                mainHandler.post {
                    try {
                        subscription = subscribePayFlow(context, packageApi, upc, orderSource)
                    } catch (e: Exception) {
                        PayLogger.logWarn("PayPlugin", "在主线程创建订阅失败", e)
                        error = e
                    } finally {
                        latch.countDown()
                    }
                }
                
                // 等待主线程完成
                try {
                    // await returns true only if the posted block finished within 5 seconds; on
                    // timeout an empty Subscription is returned while the posted block may still
                    // run later.
                    if (latch.await(5, java.util.concurrent.TimeUnit.SECONDS)) {
                        if (error != null) {
                            // A rethrown error is caught by the inner catch just below and becomes
                            // an empty Subscription.
                            throw error!!
                        }
                        subscription ?: Subscriptions.empty()
                    } else {
                        PayLogger.logWarn("PayPlugin", "等待订阅创建超时")
                        Subscriptions.empty()
                    }
                } catch (e: Exception) {
                    PayLogger.logWarn("PayPlugin", "创建订阅失败", e)
                    Subscriptions.empty()
                }
            } else {
                // 已经在主线程，直接创建订阅
                subscribePayFlow(context, packageApi, upc, orderSource)
            }
        } catch (e: Exception) {
            PayLogger.logWarn("PayPlugin", "创建支付流程时发生异常: ${e.message}", e)
            e.printStackTrace()
            ToastHelper.showToast(context, "创建支付流程失败，请稍后重试")
            Subscriptions.empty()
        }
    }

    /**
     * 订阅支付流程
     * 
     * @param context Context
     * @param packageApi PackageApi实例
     * @param upc 商品UPC代码
     * @param orderSource 订单来源
     * @return Subscription
     */
    private fun subscribePayFlow(
        context: Context,
        packageApi: PackageApi,
        upc: String,
        orderSource: String
    ): Subscription {
        // Both onErrorResumeNext steps log and then re-emit the same error, so a failed package
        // fetch is logged twice and still reaches PaymentSubscriber.onError.
        return packageApi.getPackage(upc)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { 
                PayLogger.logInfo("PayPlugin", "开始获取套餐信息, upc: $upc, orderSource: $orderSource")
            }
            .doOnNext { packageModel ->
                PayLogger.logInfo("PayPlugin", "成功获取套餐信息: ${packageModel.title}")
            }
            .onErrorResumeNext { e: Throwable ->
                PayLogger.logWarn("PayPlugin", "获取套餐信息失败: ${e.message}", e)
                e.printStackTrace()
                Observable.error<PackageModel>(e)
            }
            .flatMap { packageModel ->
                try {
                    PayLogger.logInfo("PayPlugin", "准备获取支付方式")
                    wrapWithPaymentMethods(packageModel)
                } catch (e: Exception) {
                    PayLogger.logWarn("PayPlugin", "获取支付方式失败", e)
                    Observable.error<WrappedPackageModel>(e)
                }
            }
            .onErrorResumeNext { e: Throwable ->
                PayLogger.logWarn("PayPlugin", "获取支付方式失败: ${e.message}", e)
                e.printStackTrace()
                Observable.error<WrappedPackageModel>(e)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PaymentSubscriber(context, upc, orderSource))
    }

    /**
     * 支付流程订阅者
     */
    private class PaymentSubscriber(
        private val payContext: Context,
        private val upc: String,
        private val orderSource: String
    ) : ProgressSubscriber<WrappedPackageModel>(payContext) {

        /**
         * super.onNext runs first; if it or starting PayActivity throws, the exception goes to
         * this class's onError, which shows the error toast.
         */
        override fun onNext(t: WrappedPackageModel) {
            try {
                super.onNext(t)
                PayLogger.logInfo("PayPlugin", "准备打开支付页面")
                PayActivity.start(payContext, upc, orderSource, t)
            } catch (e: Exception) {
                PayLogger.logWarn("PayPlugin", "打开支付页面失败", e)
                onError(e)
            }
        }

        /**
         * Exceptions from super.onCompleted are logged and not propagated.
         */
        override fun onCompleted() {
            try {
                super.onCompleted()
                PayLogger.logInfo("PayPlugin", "支付流程完成")
            } catch (e: Exception) {
                PayLogger.logWarn("PayPlugin", "完成支付流程时发生异常", e)
            }
        }

        /**
         * The outer try keeps exceptions from super.onError or the toast out of the Rx chain; they
         * are only logged.
         */
        override fun onError(e: Throwable) {
            try {
                super.onError(e)
                PayLogger.logWarn("PayPlugin", "支付流程发生错误: ${e.message}", e)
                e.printStackTrace()
                ToastHelper.showToast(payContext, "支付流程发生错误，请稍后重试")
            } catch (e: Exception) {
                PayLogger.logWarn("PayPlugin", "处理错误时发生异常", e)
            }
        }

        /**
         * Exceptions from super.onStart are logged, so the subscription still proceeds.
         */
        override fun onStart() {
            try {
                super.onStart()
                PayLogger.logInfo("PayPlugin", "订阅开始")
            } catch (e: Exception) {
                PayLogger.logWarn("PayPlugin", "onStart 发生异常", e)
            }
        }
    }

    /**
     * 查询是否存在分组，出错时视为不存在
     *
     * @param context 上下文
     * @return 是否存在分组的单例
     */
    private fun queryGroupEntranceSingle(context: Context): Single<Boolean> {
        // Emits true when joinCodes is non-empty; API errors become false through onErrorReturn,
        // which sits before first().
        val api = ApiFactory.client().createService(GroupApi::class.java, ApiExecutionType.RxJava1)
        return api.getGroupInfo(
            isUsed = null,
            deviceId = DeviceInfo.getDeviceId(context),
            appChannel = DeviceInfo.getAppChannel(context) ?: ""
        )
            .map { it.joinCodes.isNotEmpty() }
            .onErrorReturn { false }
            .first()
            .toSingle()
    }

    /**
     * 查询首单购买信息
     * 
     * @param upc 商品UPC代码
     * @return 首单购买信息的单例
     */
    private fun queryFirstBuySingle(upc: String): Single<Boolean> {
        // Maps the response's isSuccess() to the result, and errors to false; the API instance is
        // created on every call.
        return ApiFactory.client().createRestApi(FirstBuyApi::class.java, ApiExecutionType.RxJava1)
            .getFirstBuyInfo(upc)
            .map { it.isSuccess() }
            .onErrorReturn { false }
            .first()
            .toSingle()
    }

    /**
     * 查询第一个分组的信息，无分组或出错时为空字符串
     *
     * @param context 上下文
     * @return 分组信息的单例
     */
    private fun queryGroupInfoSingle(context: Context): Single<String> {
        // For joinCodes [A(code = "x"), B] the result is "x"; if A's code is null, or the list is
        // empty, it is "".
        val api = ApiFactory.client().createService(GroupApi::class.java, ApiExecutionType.RxJava1)
        return api.getGroupInfo(
            isUsed = null,
            deviceId = DeviceInfo.getDeviceId(context),
            appChannel = DeviceInfo.getAppChannel(context) ?: ""
        )
            .map { if (it.joinCodes.isNotEmpty()) it.joinCodes.first().code ?: "" else "" }
            .onErrorReturn { "" }
            .first()
            .toSingle()
    }

    /**
     * 检查网络状态
     * 
     * @param context 上下文
     * @return 网络是否可用
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun isNetworkAvailable(context: Context): Boolean {
        // A null activeNetworkInfo means there is no active network; any exception also counts as
        // offline, so startPayFlow stops early.
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        } catch (e: Exception) {
            PayLogger.logWarn("PayPlugin", "检查网络状态失败", e)
            false
        }
    }

    /**
     * 将 PackageModel 包装为 WrappedPackageModel
     *
     * @param packageModel 套餐模型
     * @return Observable<WrappedPackageModel>
     */
    private fun wrapWithPaymentMethods(packageModel: PackageModel): Observable<WrappedPackageModel> {
        // The list is fixed, ALIPAY then WECHAT, whatever packageModel contains.
        val paymentModeList = listOf(PaymentMethod.ALIPAY, PaymentMethod.WECHAT)
        return Observable.just(WrappedPackageModel(packageModel, paymentModeList))
    }

    /**
     * 在主线程通知 Flutter 支付状态
     */
    private fun postPaymentStatusToFlutter(success: Boolean) {
        // The catch covers only creating the Handler and posting; invokeMethod runs later on the
        // main thread, outside this try.
        try {
            Handler(Looper.getMainLooper()).post {
                methodChannel.invokeMethod("onPaymentStatusChanged", mapOf("success" to success))
            }
        } catch (e: Exception) {
            PayLogger.logWarn("PayPlugin", "通知Flutter失败", e)
        }
    }

    /**
     * 处理 stub entrance result 的方法
     */
    private fun handleStubEntranceResult(channel: MethodChannel) {
        // Stores the channel used by postPaymentStatusToFlutter; a later call replaces it.
        methodChannel = channel
    }

    companion object
}

/*
 * Exposes presale and purchase operations to Flutter through a MethodChannel. Each method tagged
 * with a FlutterFunction name receives a MethodChannel.Result, starts an Rx Single on the io
 * scheduler and answers through a small observer class: success goes to result.success, failure
 * goes to result.error with a string code. The hosting activity is held weakly. Most calls
 * register their subscription with it through addDisposable and report error code "0" when it is
 * gone. PurchaseException failures pass their own code and message through, and a missing page
 * config is reported as "-10001".
 */
package com.liulishuo.flutter_center.channel.impl

import com.liulishuo.center.model.PresaleConfigModel
import com.liulishuo.center.model.PresaleConfigParamModel
import com.liulishuo.center.model.ProductPageConfigModel
import com.liulishuo.center.model.PurchaseModel
import com.liulishuo.center.model.ServerConfigModel
import com.liulishuo.center.model.SkuDetailResultModel
import com.liulishuo.center.model.SkuParamsModel
import com.liulishuo.center.plugin.iml.PurchaseException
import com.liulishuo.center.utils.LCServerConfig
import com.liulishuo.flutter_center.base.CommonFlutterActivity
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.PresaleKind
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import com.liulishuo.flutter_center.channel.result.SingleStringFlutterBridgeModel
import com.liulishuo.flutter_center.channel.result.WebsitePurchaseModel
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ToastErrorObserver
import app.content.ProductIdParam
import io.flutter.plugin.common.MethodChannel
import io.reactivex.observers.DisposableSingleObserver
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import navigation.AppNavigator
import org.greenrobot.eventbus.EventBus
import app.config3.RxSchedulers

class PresaleFlutterBridge(methodChannel: MethodChannel, activity: BaseActivity?) : FlutterMethodBridge(methodChannel) {

    /**
     * These strings are the names placed in the FlutterFunction annotations, so changing one
     * changes the method name the Dart side must invoke.
     */
    companion object {
        const val BRIDGE_NAME = "com.lingochamp/presale"
        const val METHOD_LC_CONFIG = "getLcConfig"
        const val METHOD_PRESALE_CONFIG = "getPresaleConfig"
        const val METHOD_PRODUCT_CONFIG_V2 = "getProductPageConfigV2"
        const val METHOD_SKU_DETAILS = "getSkuProducts"
        const val METHOD_HANDLE_PURCHASE_SUCCESS = "handlePurchaseSuccess"
        const val METHOD_PURCHASE = "purchase"
    }

    /**
     * Held weakly so the bridge does not keep the activity alive. It is assigned only in init, so
     * a bridge built with a null activity keeps it null and every activity-dependent call answers
     * with the "Illegal state" error.
     */
    private var activityRef: WeakReference<BaseActivity>? = null

    init {
        if (activity != null) {
            activityRef = WeakReference<BaseActivity>(activity)
        }
    }

    @FlutterFunction(name = METHOD_LC_CONFIG)
    fun getLcConfig(result: MethodChannel.Result) {
        // get() returns null once the activity has been collected. The call then fails immediately
        // instead of starting a request.
        val activity = activityRef?.get()
        if (activity != null) {
            activity.addDisposable(
                LCServerConfig.getPresaleSingle()
                    .subscribeOn(RxSchedulers.io())
                    .subscribeWith(LcConfigObserver(result))
            )
        } else {
            result.error("0", "Illegal state: activity is null", null)
        }
    }

    class LcConfigObserver(private val result: MethodChannel.Result) : DisposableSingleObserver<ServerConfigModel>() {

        override fun onSuccess(t: ServerConfigModel) {
            result.success(t)
        }

        override fun onError(e: Throwable) {
            // Method channel error codes are strings, so the exception's code is converted with
            // toString. Any other Throwable falls back to code "0" and its possibly null message.
            if (e is PurchaseException) {
                result.error(e.code.toString(), e.msg, null)
            } else {
                result.error("0", e.message, null)
            }
        }
    }

    @FlutterFunction(name = METHOD_PRESALE_CONFIG)
    fun getPresaleConfig(result: MethodChannel.Result, param: PresaleConfigParamModel) {
        val pageId = param.pageId
        // isNullOrEmpty rejects both null and "" before any request is made. After this check
        // pageId is smart-cast to a non-null String for the observer.
        if (pageId.isNullOrEmpty()) {
            result.error("0", "empty pageId", null)
            return
        }
        val activity = activityRef?.get()
        if (activity != null) {
            activity.addDisposable(
                LCServerConfig.getPresaleConfigSingle(param)
                    .subscribeOn(RxSchedulers.io())
                    .subscribeWith(PresaleConfigObserver(result, pageId, param))
            )
        } else {
            result.error("0", "Illegal state: activity is null", null)
        }
    }

    class PresaleConfigObserver(private val result: MethodChannel.Result, private val pageId: String, private val param: PresaleConfigParamModel) : DisposableSingleObserver<PresaleConfigModel>() {
        override fun onSuccess(t: PresaleConfigModel) {
            // A successful response may still lack the requested page. If serverConfigModel or
            // pageConfigs is null, or no entry matches the pageId, page is null and Flutter gets
            // "-10001". Otherwise Flutter gets the whole model, not just the matching page.
            val page = t.serverConfigModel?.pageConfigs?.firstOrNull { it.pageId == param.pageId }
            if (page == null) {
                result.error("-10001", " ${pageId} :page config not found", null)
            } else {
                result.success(t)
            }
        }

        override fun onError(e: Throwable) {
            if (e is PurchaseException) {
                result.error(e.code.toString(), e.msg, null)
            } else {
                result.error("0", e.message, null)
            }
        }
    }

    @FlutterFunction(name = METHOD_PRODUCT_CONFIG_V2)
    fun getProductPageConfigV2(result: MethodChannel.Result, params: SingleStringFlutterBridgeModel) {
        val pageId = params.result
        if (pageId.isNullOrEmpty()) {
            result.error("0", "empty pageId", null)
            return
        }
        // This subscription is not passed to addDisposable, so it does not depend on activityRef.
        // It is not tied to the activity's disposables.
        LCServerConfig.getProductPageConfig(pageId)
            .subscribeOn(RxSchedulers.io())
            .subscribe(ProductPageConfigObserver(result, pageId))
    }

    class ProductPageConfigObserver(private val result: MethodChannel.Result, private val pageId: String) : ToastErrorObserver<ProductPageConfigModel>(false) {
        override fun onSuccess(t: ProductPageConfigModel) {
            // The base observer's handling runs before the result is forwarded. The same order
            // applies in onError.
            super.onSuccess(t)
            result.success(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            val error = e
            // The source signalling a missing page with a NullPointerException or
            // NoSuchElementException maps to "-10001", the same code getPresaleConfig uses. Every
            // other error becomes "0", including PurchaseException, which this observer does not
            // treat specially.
            when (error) {
                is NullPointerException,
                is NoSuchElementException -> {
                    result.error("-10001", " ${pageId} :page config not found", null)
                }

                else -> {
                    result.error("0", error.message, null)
                }
            }
        }
    }

    @FlutterFunction(name = METHOD_SKU_DETAILS)
    fun getSkuProducts(result: MethodChannel.Result, param: SkuParamsModel) {
        val activity = activityRef?.get()
        if (activity != null) {
            // The common parameters come from umsModel when present, otherwise an empty map is
            // sent.
            activity.addDisposable(
                AppNavigator.getPremiumPlugin()
                    .querySkuDetailsByParams(
                        param,
                        param.umsModel?.getCommonParams() ?: emptyMap()
                    )
                    .subscribeOn(RxSchedulers.io())
                    .subscribeWith(SkuDetailsObserver(result))
            )
        } else {
            result.error("0", "Illegal state: activity is null", null)
        }
    }

    class SkuDetailsObserver(private val result: MethodChannel.Result) : DisposableSingleObserver<SkuDetailResultModel>() {
        override fun onSuccess(t: SkuDetailResultModel) {
            result.success(t)
        }

        override fun onError(e: Throwable) {
            if (e is PurchaseException) {
                result.error(e.code.toString(), e.msg, null)
            } else {
                result.error("0", e.message, null)
            }
        }
    }

    @FlutterFunction(name = METHOD_HANDLE_PURCHASE_SUCCESS)
    fun handlePurchaseSuccess(result: MethodChannel.Result, model: WebsitePurchaseModel) {
        // purchaseKind is compared with lowercase enum names, for example BUY_POINT_COUNT becomes
        // "buy_point_count". The match is case-sensitive, so "BUY_POINT_COUNT" from Flutter falls
        // to the else branch and returns false.
        when (model.purchaseKind) {
            PresaleKind.BUY_POINT_COUNT.name.lowercase() -> {
                // The product code is broadcast on the default EventBus. Flutter is told true at
                // once, without waiting for any subscriber.
                EventBus.getDefault().post(ProductIdParam(model.code))
                result.success(SingleFlutterBridgeModel(true))
            }

            PresaleKind.BUY_SOURCE.name.lowercase() -> {
                val activity = activityRef?.get()
                if (activity != null) {
                    AppNavigator.getPremiumPlugin()
                        .externalPurchaseSuccess(
                            activity, model.code, emptyMap(), false
                        )
                    // Success is reported right after externalPurchaseSuccess is called, without
                    // waiting on anything it returns.
                    result.success(SingleFlutterBridgeModel(true))
                }
            }

            else -> {
                // An unknown kind is not an error: Flutter receives a normal result carrying
                // false.
                result.success(SingleFlutterBridgeModel(false))
            }
        }
    }

    @FlutterFunction(name = METHOD_PURCHASE)
    fun purchase(result: MethodChannel.Result, param: PurchaseModel) {
        val activity = activityRef?.get()
        if (activity != null) {
            // The flag is read from the activity's extras under this key and defaults to false
            // when absent, then it is handed to purchasePremium.
            val keepButton = CommonFlutterActivity.getExtra(activity, "KEY_PRESALE_KEEP_BUTTON", false)
            activity.addDisposable(
                AppNavigator.getPremiumPlugin()
                    .purchasePremium(
                        activity, activity,
                        param, keepButton,
                        param.umsModel?.getCommonParams() ?: emptyMap()
                    )
                    .subscribeOn(RxSchedulers.io())
                    .subscribeWith(PurchaseObserver(result))
            )
        } else {
            result.error("0", "Illegal state: activity is null", null)
        }
    }

    class PurchaseObserver(private val result: MethodChannel.Result) : DisposableSingleObserver<Any>() {
        override fun onError(e: Throwable) {
            if (e is PurchaseException) {
                result.error(e.code.toString(), e.msg, null)
            } else {
                result.error("0", e.message, null)
            }
        }

        override fun onSuccess(t: Any) {
            // Only a String success value is forwarded. Any other value, such as Unit, becomes an
            // empty string in the returned model.
            result.success(SingleStringFlutterBridgeModel(if (t is String) t else ""))
        }
    }
}

/*
 * Runs the premium purchase flow behind IPremiumPlugin and reports each step to UmsManager.
 * purchasePremium loads product info and runs checkPurchaseBlocked, which may show a login dialog
 * or a bind-email dialog. If neither dialog is shown, the flow goes on to startSubscribe.
 * externalPurchaseSuccess records the result and posts the product id to EventBus.
 * handlePurchaseSuccess then chooses between a bind-email route, finishing the activity, or a
 * success dialog. Premium summary data and restore are delegated to PremiumManager, and SKU
 * queries return an empty result.
 */
package com.liulishuo.premium

import app.analytics.UmsManager
import android.app.Activity
import android.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import app.appcontext.AppContext
import app.config3.RxSchedulers
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.ProductIdsV2
import com.liulishuo.center.model.ProductInfoModel
import com.liulishuo.center.model.PurchaseModel
import com.liulishuo.center.model.SkuDetailResultModel
import com.liulishuo.center.model.SkuParamsModel
import com.liulishuo.center.plugin.iml.IPremiumPlugin
import com.liulishuo.center.utils.LCServerConfig
import com.liulishuo.center.utils.MarketUtils
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.flutter_center.channel.result.PresaleKind
import com.liulishuo.model.premium.PremiumSummaryModel
import com.liulishuo.premium.dialog.PurchaseLoadingTransformer
import com.liulishuo.ui.utils.tryShow
import app.content.ProductIdParam
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import navigation.AppNavigator
import org.greenrobot.eventbus.EventBus
import app.premium.PremiumManager
import com.liulishuo.lingochamp.R.string as R
import toast.ToastHelper

class PremiumPlugin : IPremiumPlugin {

    override fun purchasePremium(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        param: PurchaseModel,
        isUpgrade: Boolean,
        umsMap: Map<String, String>
    ): Single<Any> {
        // Only one id is requested, so the first element is used; a null list fails at !! and an
        // empty list fails at first(), and either exception reaches the subscriber as an error.
        val productInfo = LCServerConfig.getProductsSingle(listOf(param.productId))
            .observeOn(RxSchedulers.io())
        return productInfo.flatMap {
            val data = it!!.first()
            // A blocked purchase still completes successfully with a plain Any(), because the
            // dialog has already been shown to the user.
            if (checkPurchaseBlocked(activity, data, umsMap)) {
                return@flatMap Single.just(Any())
            }
            startSubscribe(activity, param, data, isUpgrade, umsMap)
        }.observeOn(RxSchedulers.io())
            .compose(PurchaseLoadingTransformer(activity, lifecycleOwner.lifecycle))
    }

    override fun querySkuDetails(
        productIds: List<String>?,
        productIdsV2: List<ProductIdsV2>?,
        productType: String?,
        umsMap: Map<String, String>
    ): Single<SkuDetailResultModel> {
        ArrayList<Any>()
        ArrayList<Any>()
        ArrayList<Any>()
        // The inputs are ignored and an empty SkuDetailResultModel is returned, so
        // querySkuDetailsByParams, which passes a null productType, also gets an empty list.
        return Single.just(SkuDetailResultModel(listOf()))
    }

    override fun querySkuDetailsByParams(param: SkuParamsModel, umsMap: Map<String, String>): Single<SkuDetailResultModel> {
        return querySkuDetails(param.productIds, param.productIdsV2, null, umsMap)
    }

    private fun startSubscribe(activity: Activity, purchaseModel: PurchaseModel,
            productInfo: ProductInfoModel, isUpgrade: Boolean, umsMap: Map<String, String>): Single<Any> {
        // State "1" marks the subscribe step; checkPurchaseBlocked reports "4" for login and "3"
        // for bind email, and the popup buttons reuse those same states.
        trackEvent("subscribe_process", umsMap, mapOf("state" to "1"))
        return Single.just(null)
    }

    /**
     * Returns true only when a dialog was shown. The account check comes first, so a non-2C
     * account always gets the login dialog even if the product would also be blocked. The period
     * check only blocks when repeatPurchase is false and the tripartite lookup is non-null with
     * inPeriodTerminal true; a null lookup counts as not blocked because of the == true test.
     */
    private fun checkPurchaseBlocked(activity: Activity, productInfo: ProductInfoModel, umsMap: Map<String, String>): Boolean {
        if (!UserHelper.isTwoCAccount()) {
            trackEvent("subscribe_process", umsMap, mapOf("state" to "4"))
            showLoginDialog(activity, umsMap)
        } else if (!productInfo.repeatPurchase
            && PremiumInterestHelper.getTripartiteByProductId(productInfo.externalProductId)?.inPeriodTerminal == true
        ) {
            trackEvent("subscribe_process", umsMap, mapOf("state" to "3"))
            showBindEmailDialog(activity, umsMap)
        } else {
            return false
        }
        return true
    }

    override fun restorePurchases() {
        PremiumManager.scheduleRefresh()
    }

    private fun trackEvent(event: String, umsMap: Map<String, String>, extraMap: Map<String, String>) {
        // extraMap is applied after umsMap, so a shared key such as "state" or "product_id" takes
        // the extraMap value.
        UmsManager.recordAction(event, LinkedHashMap<String, String>().apply {
            putAll(umsMap)
            putAll(extraMap)
        })
    }

    private fun handlePurchaseSuccess(
        activity: Activity,
        showKeepButton: Boolean,
        productId: String,
        umsMap: Map<String, String>,
        allowBindEmail: Boolean,
        finishOnDismiss: Boolean,
        purchaseKind: String
    ) {
        // A guest with a null or empty email gets the toast and never the success dialog, even
        // when allowBindEmail is false.
        if (UserHelper.getUser().isGuestUser()
            && UserHelper.getUser().userInfoModel?.email.isNullOrEmpty()
        ) {
            ToastHelper.show(AppContext.getContext(), R.successTitleWithKeep)
            if (allowBindEmail) {
                // purchaseKind is compared with the lowercased enum name, e.g. BUY_POINT_COUNT
                // becomes "buy_point_count", and that kind opens bind_email without the popOption.
                val route = if (purchaseKind == PresaleKind.BUY_POINT_COUNT.name.lowercase()) {
                    "bind_email"
                } else {
                    "bind_email?popOption=goToLearnPage"
                }
                AppNavigator.getFlutterCenterPlugin()
                    .launchFlutterActivity(AppContext.getContext(), route, true)
                activity.finish()
            }
            return
        }

        // Reached only by users who are not guests or who already have an email.
        if (purchaseKind == PresaleKind.BUY_POINT_COUNT.name.lowercase()) {
            activity.finish()
        } else {
            showPurchaseSuccessDialog(activity, showKeepButton, productId, umsMap, finishOnDismiss)
        }
    }

    override fun externalPurchaseSuccess(activity: Activity, productId: String, umsMap: Map<String, String>, finishOnDismiss: Boolean, purchaseKind: String) {
        trackEvent("subscribe_end", umsMap, mapOf(
            "success_status" to "1",
            "purchase_channel" to "external",
            "purchase_type" to "subscribe",
            "product_id" to productId
        ))
        EventBus.getDefault().post(ProductIdParam(productId))
        // External purchases always pass showKeepButton false and allowBindEmail true.
        handlePurchaseSuccess(activity, false, productId, umsMap, true, finishOnDismiss, purchaseKind)
    }

    /**
     * This getter and the two below read PremiumManager on every access rather than keeping a
     * copy.
     */
    override val premiumSummary: PremiumSummaryModel?
        get() = PremiumManager.getSummaryModel()

    override val purchaseEvents: PublishSubject<Unit>
        get() = PremiumManager.summaryEvents

    override val purchaseSubject: io.reactivex.subjects.BehaviorSubject<Unit>
        get() = PremiumManager.summaryChanges

    private fun showBindEmailDialog(activity: Activity, umsMap: Map<String, String>) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.bindEmailTitle)
        builder.setMessage(R.bindEmailMessage)
        // The dialog cannot be cancelled, so this button, which opens the app market, is the only
        // way to close it.
        builder.setPositiveButton(R.bindEmailButton) { dialog, which ->
            trackEvent("subscribe_process_popup", umsMap, mapOf("state" to "3"))
            MarketUtils.openAppMarket(activity)
            dialog.dismiss()
        }
        builder.setCancelable(false)
        builder.create().tryShow(activity)
    }

    private fun showPurchaseSuccessDialog(
        activity: Activity,
        showKeepButton: Boolean,
        productId: String,
        umsMap: Map<String, String>,
        finishOnDismiss: Boolean
    ) {
        trackEvent("purchase_success_dialog", umsMap, emptyMap())
        val builder = AlertDialog.Builder(activity)
        // showKeepButton switches the title, the message and the start button text, and it adds a
        // keep button that finishes the activity.
        builder.setTitle(if (showKeepButton) R.successTitleWithKeep else R.successTitle)
        builder.setMessage(if (showKeepButton) R.successMessageWithKeep else R.successMessage)
        if (showKeepButton) {
            builder.setNegativeButton(R.keepButton){ _, _ ->
                activity.finish()
                trackEvent("click_keep", umsMap, emptyMap())
            }
        }
        builder.setPositiveButton(if (showKeepButton) R.startWithKeepButton else R.startButton) { _, _ ->
            // 打开APP首页
            AppNavigator.getHomePlugin().launchHomeActivity(activity)
            trackEvent("click_start", umsMap, mapOf("product_id" to productId))
        }
        builder.setCancelable(false)
        // The dialog is dismissed after either button is clicked, so the activity is finished on
        // any close when finishOnDismiss is true.
        builder.setOnDismissListener {
            if (finishOnDismiss) {
                activity.finish()
            }
        }
        builder.create().tryShow(activity)
    }

    fun showLoginDialog(activity: Activity, umsMap: Map<String, String>) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.loginTitle)
        builder.setMessage(R.loginMessage)
        // The only button records state "4" and dismisses the dialog; it does not navigate
        // anywhere.
        builder.setPositiveButton(R.loginButton) { dialog, which ->
            trackEvent("subscribe_process_popup", umsMap, mapOf("state" to "4"))
            dialog.dismiss()
        }
        builder.setCancelable(false)
        builder.create().tryShow(activity)
    }

}

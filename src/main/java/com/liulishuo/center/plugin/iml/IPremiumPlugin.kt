package com.liulishuo.center.plugin.iml

import android.app.Activity

import androidx.lifecycle.LifecycleOwner

import com.liulishuo.center.model.ProductIdsV2
import com.liulishuo.center.model.PurchaseModel
import com.liulishuo.center.model.SkuDetailResultModel
import com.liulishuo.center.model.SkuParamsModel
import com.liulishuo.model.premium.PremiumSummaryModel

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import plugin.IPlugin

interface IPremiumPlugin : IPlugin {
    fun externalPurchaseSuccess(
        activity: Activity,
        productId: String,
        umsMap: Map<String, String>,
        finishOnDismiss: Boolean = true,
        purchaseKind: String = ""
    )

    val premiumSummary: PremiumSummaryModel?

    /**
     * PublishSubject emits only to observers subscribed at emission time; a late subscriber misses
     * earlier purchase events.
     */
    val purchaseEvents: PublishSubject<Unit>

    val purchaseSubject: BehaviorSubject<Unit>

    fun restorePurchases()

    fun querySkuDetails(
        productIds: List<String>?,
        productIdsV2: List<ProductIdsV2>?,
        productType: String?,
        umsMap: Map<String, String>
    ): Single<SkuDetailResultModel>

    fun querySkuDetailsByParams(param: SkuParamsModel, umsMap: Map<String, String>): Single<SkuDetailResultModel>

    fun purchasePremium(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        param: PurchaseModel,
        isUpgrade: Boolean,
        umsMap: Map<String, String>
    ): Single<Any>
}

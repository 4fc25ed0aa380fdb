package com.liulishuo.center.plugin.iml;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.liulishuo.center.model.ProductIdsV2;
import com.liulishuo.center.model.PurchaseModel;
import com.liulishuo.center.model.SkuDetailResultModel;
import com.liulishuo.center.model.SkuParamsModel;
import com.liulishuo.model.premium.PremiumSummaryModel;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.x_2;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import plugin.IPlugin;

public interface IPremiumPlugin extends IPlugin {
    void externalPurchaseSuccess(Activity activity, String productId, Map<String, String> params, boolean showResult, String source);

    PremiumSummaryModel getPremiumSummary();

    io.reactivex.subjects.a_2<Unit> getPurchaseEvents();

    /**
     * PublishSubject emits only to observers subscribed at emission time; a late subscriber misses
     * earlier purchase events.
     */
    PublishSubject<Unit> getPurchaseSubject();

    void restorePurchases();

    x_2<SkuDetailResultModel> querySkuDetails(List<String> skuIds, List<ProductIdsV2> productIds, String source, Map<String, String> params);

    x_2<SkuDetailResultModel> querySkuDetailsByParams(SkuParamsModel skuParams, Map<String, String> params);

    x_2<Object> purchasePremium(Activity activity, LifecycleOwner lifecycleOwner, PurchaseModel purchase, boolean showResult, Map<String, String> params);

    // Fills in default argument values for the parameters whose bits are set in mask.
    final class DefaultImpls {
        /**
         * Mask bits: 8 = showResult (fourth parameter), 0x10 = source (fifth); activity, productId
         * and params are never defaulted.
         */
        public static void externalPurchaseSuccess$default(IPremiumPlugin plugin, Activity activity, String productId,
                Map params, boolean showResult, String source, int mask, Object handler) {
            // Super calls with default arguments are rejected outright.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: externalPurchaseSuccess");
            }
            // Example: mask 0x18 calls externalPurchaseSuccess(activity, productId, params, true,
            // ""); mask 8 keeps source as passed.
            plugin.externalPurchaseSuccess(activity, productId, params, (mask & 8) != 0 ? true : showResult,
                    (mask & 0x10) != 0 ? "" : source);
        }
    }
}

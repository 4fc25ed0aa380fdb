/*
 * Describes one product's purchase terms, including its trial flag, subscription and trial
 * periods, discount percent, product type and repeat-purchase flag.
 */
package com.liulishuo.center.model

import java.io.Serializable

/**
 * Every property is required, with no defaults.
 */
data class ProductInfoModel(
    val id: String,
    val externalProductId: String,
    val isTrial: Boolean,
    val subPeriod: DatumTimeSpecModel,
    val trialPeriod: DatumTimeSpecModel,
    val discountPercent: Int,
    val productType: MallProductType,
    val repeatPurchase: Boolean,
    val ftValidTimes: Int
) : Serializable

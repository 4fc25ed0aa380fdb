/*
 * Pairs a upc string with its SkuPurchaseType for one purchasable good.
 */
package com.liulishuo.lingochamp.pay.model

data class GetGoodPurchaseSkuResponseModel(val upc: String, val purchaseType: SkuPurchaseType)

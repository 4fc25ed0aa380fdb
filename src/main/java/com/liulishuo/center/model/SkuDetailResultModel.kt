/*
 * Wraps a list of SKU products as a single result value.
 */
package com.liulishuo.center.model

data class SkuDetailResultModel(val skuProducts: List<SkuProductModel>)

/*
 * Pairs an optional ServerConfigModel with an optional SkuProductModel list.
 */
package com.liulishuo.center.model

data class PresaleConfigModel(val serverConfigModel: ServerConfigModel?, val skuProducts: List<SkuProductModel>?)

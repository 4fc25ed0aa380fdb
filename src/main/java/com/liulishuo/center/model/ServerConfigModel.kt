/*
 * Groups one server configuration: its kind, code, version, purchase and page configs, products
 * and user states.
 */
package com.liulishuo.center.model

import java.io.Serializable

/**
 * Only kind has a default, INVALID; every other field must be supplied.
 */
data class ServerConfigModel(
    val kind: ConfigKind = ConfigKind.INVALID,
    val code: String,
    val version: Int,
    val purchaseConfigs: List<PurchaseConfigModel>,
    val defaultPurchaseConfig: PurchaseConfigModel,
    val pageConfigs: List<ProductPageConfigModel>,
    val products: List<ProductInfoModel>,
    val userStates: List<UserPresaleStateModel>
) : Serializable

/*
 * Pairs a list of product configs with a list of user presale states.
 */
package com.liulishuo.center.model

data class ProductConfigResponseModel(
    val productConfigs: List<ProductInfoModel>,
    val userStates: List<UserPresaleStateModel>
)

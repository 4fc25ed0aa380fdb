/*
 * Groups product id lists, a success string and optional user action data, and productIdsV2 has no
 * default value.
 */
package com.liulishuo.center.model

data class SkuParamsModel(val productIds: List<String> = emptyList(),
                          val productIdsV2: List<ProductIdsV2>?,
                          val success: String = "",
                          val umsModel: UserActionModel? = null)

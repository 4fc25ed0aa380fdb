/*
 * Holds one product entry with its id, an integer priority, a recommend flag and two type enums.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class ProductIdsV2(
    val id: String,
    val priority: Int,
    val recommend: Boolean,
    val productType: MallProductType,
    val doubleType: PresaleDoubleType
) : Serializable

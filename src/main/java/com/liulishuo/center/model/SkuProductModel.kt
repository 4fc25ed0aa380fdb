/*
 * Describes one SKU product by id, title, price, currency code and display price.
 */
package com.liulishuo.center.model

data class SkuProductModel(val id: String, val title: String, val price: String,
                           val currencyCode: String, val displayPrice: String)

/*
 * Holds one page's product ids in three lists, together with its activity and campaign content.
 */
package com.liulishuo.center.model

import java.io.Serializable

/**
 * Only the first four properties are required; the rest are var, so they can be replaced after
 * construction, and the two campaign ones start null.
 */
data class ProductPageConfigModel(
    val pageId: String,
    val productIds: List<String>,
    val consumableProductIds: List<String>,
    val productIdsV2: List<ProductIdsV2>,
    var activityContent: ActivityContentModel = ActivityContentModel(),
    var activityExtraContent: ActivityExtraContentModel = ActivityExtraContentModel(),
    var  businessType: String? = null,
    var campaignContentI18n : CampaignContentModel? = null,
    var campaignExtraContent : CampaignExtraContentModel? = null
) : Serializable

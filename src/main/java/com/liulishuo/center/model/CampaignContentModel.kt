/*
 * Holds a campaign title, which may be null, and a list of descriptions, empty by default; it
 * implements Serializable.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class CampaignContentModel(
    var title: String? = "",
    var descriptionList: List<DescriptionModel> = listOf()
): Serializable

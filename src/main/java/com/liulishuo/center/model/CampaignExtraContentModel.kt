/*
 * Holds a campaign's theme color stops, accent color, image URLs and an optional, serializable
 * countdown.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class CampaignExtraContentModel(
    var themeColorStop: List<String> = emptyList(),
    var accentColor: String = "",
    var bgImageUrl: String = "",
    var cardBgImageUrl: String = "",
    var countdown: CountdownModel?
) : Serializable

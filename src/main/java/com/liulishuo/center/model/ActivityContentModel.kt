package com.liulishuo.center.model

import java.io.Serializable

/**
 * 活动简介页面配置文案
 */
data class ActivityContentModel(
        // 简介页 head image url
        var page1HeadUrl: String = "",
        var page1Title: String = "",
        var page1TextLines: List<String> = listOf(),
        var productTag: String = "",
        var previewBtnText: String = "",
        var bottomText: String = "",
        var subscribeBtnText: String = "",
        var countDownTip: String = "",
        var banners: List<ActivityBannerModel> = listOf(),
        var recommendedProductSuperscript: String = ""

) : Serializable

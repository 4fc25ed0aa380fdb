package com.liulishuo.center.model

import java.io.Serializable

/**
 * 活动轮播的独立 banner 数据模型
 */

data class ActivityBannerModel (
        var title: String = "",
        var bgImgUrl: String = ""
): Serializable

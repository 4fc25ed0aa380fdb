package com.liulishuo.center.model

import java.io.Serializable

/**
 * 活动简介页面 增量配置文案字段
 */
data class ActivityExtraContentModel (
        var productMonth: Int = 0,
        var termsH5Url: String = ""
) : Serializable

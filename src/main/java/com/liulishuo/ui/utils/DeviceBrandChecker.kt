/*
 * Tells the device brand from android.os.Build fields.
 */
package com.liulishuo.ui.utils

import android.os.Build

/**
 * 设备品牌检查工具
 */
object DeviceBrandChecker {

    /**
     * 是否是华为设备
     * @return true 是华为设备，返回true，否则false
     */
    fun isHuawei(): Boolean {
        // Huawei and Xiaomi require the whole MANUFACTURER to match, ignoring case.
        return "huawei".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    /**
     * 是否是小米设备
     * @return true 是小米设备，返回true，否则false
     */
    fun isXiaomi(): Boolean {
        return "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    /**
     * 是否为OPPO 品牌
     */
    fun isOppo(): Boolean {
        // OPPO and vivo match when the lowercased MANUFACTURER, BRAND or PRODUCT merely contains
        // the name, so a BRAND of "OPPO_X" also counts.
        return Build.MANUFACTURER.lowercase()
            .contains("oppo") || Build.BRAND.lowercase()
            .contains("oppo") || Build.PRODUCT.lowercase().contains("oppo")
    }

    /**
     * 是否为VIVO 品牌
     */
    fun isVivo(): Boolean {
        return Build.MANUFACTURER.lowercase()
            .contains("vivo") || Build.BRAND.lowercase()
            .contains("vivo") || Build.PRODUCT.lowercase().contains("vivo")
    }
}

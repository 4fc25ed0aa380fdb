package com.liulishuo.russell.ui

/**
 * The regions whose mobile numbers the bind-mobile screens take, mainland China first, so a number
 * is matched against the longer, more specific codes before a one-digit one.
 */
object RegionCodes {
    fun all(): List<RegionCode> = regionCodes
}

internal val regionCodes: List<RegionCode> = listOf(
    RegionCode("China", "中国", "CN", 86),
    RegionCode("Hong Kong", "中国香港", "HK", 852),
    RegionCode("Macao", "中国澳门", "MO", 853),
    RegionCode("Taiwan", "中国台湾", "TW", 886),
    RegionCode("Japan", "日本", "JP", 81),
    RegionCode("Korea", "韩国", "KR", 82),
    RegionCode("Singapore", "新加坡", "SG", 65),
    RegionCode("United Kingdom", "英国", "GB", 44),
    RegionCode("Australia", "澳大利亚", "AU", 61),
    RegionCode("United States", "美国", "US", 1)
)

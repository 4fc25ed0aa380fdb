package com.liulishuo.center.share

/**
 * 分享渠道转换
 */
object SharePackageMapper {
    /**
     * 根据包名获取分享渠道
     */
    fun channelFromPackage(pkgName: String): String =
        when (pkgName) {
            "com.facebook.katana" -> "facebook"
            "com.twitter.android" -> "twitter"
            "com.instagram.android" -> "instagram"
            "jp.naver.line.android" -> "line"
            "com.whatsapp" -> "whatsapp"
            "com.facebook.orca" -> "messenger"
            "com.android.email" -> "email"
            "com.google.android.gm" -> "gmail"
            else -> "others"
        }

    /**
     * 根据分享渠道获取包名
     */
    fun packageFromChannel(platform: String?): String =
        when (platform) {
            "facebook" -> "com.facebook.katana"
            "twitter" -> "com.twitter.android"
            "instagram", "instagram_story" -> "com.instagram.android"
            "line" -> "jp.naver.line.android"
            "whatsapp" -> "com.whatsapp"
            "facebook_story" -> "com.facebook.katana"
            else -> ""
        }
}

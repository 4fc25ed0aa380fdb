/*
 * Bundles one share request: source, type, channel, link, image or video model, analytics map and
 * hashtag. Every field has a default, so callers set only what they need.
 */
package com.liulishuo.center.share

data class ShareParamModel(
    // 来源
    var source: String = "",
    // 分享类型
    var shareType: Int = 1,
    var shareChannel: String? = null,

    var shareLinkModel: ShareLinkModel? = null,

    var shareImageModel: ShareImageModel? = null,

    var shareVideoModel: ShareVideoModel? = null,

    var umsMap: Map<String, String>? = null,

    var needDoClickShareAction: Boolean = false,

    var hashTag: String? = null
)

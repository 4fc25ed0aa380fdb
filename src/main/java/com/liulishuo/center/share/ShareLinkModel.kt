/*
 * Holds a share title, a link and an optional callback that takes two strings.
 */
package com.liulishuo.center.share

data class ShareLinkModel(
    var shareTitle: String? = null,
    var shareLink: String? = null,
    var linkCallBack: ((String, String) -> String)? = null
)

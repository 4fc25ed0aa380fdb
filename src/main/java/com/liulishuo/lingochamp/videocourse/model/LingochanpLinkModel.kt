/*
 * Holds a nullable uri, link value and link type, and all three must be passed because none has a
 * default.
 */
package com.liulishuo.lingochamp.videocourse.model

data class LingochanpLinkModel(
    var uri: String?,
    var linkValue: String?,
    var linkType: LingochampLinkType?
)

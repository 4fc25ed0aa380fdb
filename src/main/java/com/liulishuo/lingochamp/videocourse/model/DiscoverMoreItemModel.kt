/*
 * Mutable item with link, title, subtitle, cover, topic and level; the link defaults to empty
 * strings with UNKNOWN_LINK.
 */
package com.liulishuo.lingochamp.videocourse.model

data class DiscoverMoreItemModel(
      var link: LingochanpLinkModel = LingochanpLinkModel("", "", LingochampLinkType.UNKNOWN_LINK),
      var title: String = "",
      var subtitle: String = "",
      var coverUrl: String = "",
      var topicName: String = "",
      var levelId: String = ""
)

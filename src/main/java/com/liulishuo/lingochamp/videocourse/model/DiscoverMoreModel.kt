package com.liulishuo.lingochamp.videocourse.model

// 发现更多精彩视频
data class DiscoverMoreModel(
      var type: DiscoverMoreType = DiscoverMoreType.UNKNOWN,
      var channels: List<DiscoverMoreItemModel>? = null,
      var lingoVideo: DiscoverMoreItemModel? = null
)

package com.liulishuo.center.model

/**
 * 进入到消息中心动作
 */
data class MessageCenterEnterModel(
  var enterAt: Long = 0
)

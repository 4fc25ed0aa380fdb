package com.liulishuo.center.model

import java.io.Serializable

/**
 *  我的会员列表model
 */
data class MyPremiumModel(
  val type: String,
  val lastExpiredAt: Long
) : Serializable

package com.liulishuo.center.model

/**
 *  我的会员列表实体类
 */
data class MyPremiumListModel(
  val premiumList: List<MyPremiumModel>
)

/*
 * Callable provider returning a MineApi created through ApiFactory on each invoke.
 */
package com.liulishuo.lingochamp.mine.api

import network.ApiFactory

object MineApiProvider : () -> MineApi {
  override fun invoke():MineApi = ApiFactory.getInstance().create(MineApi::class.java)

}

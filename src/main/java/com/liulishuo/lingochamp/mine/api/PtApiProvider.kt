/*
 * Callable provider building PtApi from its KClass via ApiFactory, cast to PtApi.
 */
package com.liulishuo.lingochamp.mine.api

import network.ApiFactory

object PtApiProvider : () -> PtApi {
  override fun invoke():PtApi = ApiFactory.getInstance().createFromKClass(PtApi::class) as PtApi

}

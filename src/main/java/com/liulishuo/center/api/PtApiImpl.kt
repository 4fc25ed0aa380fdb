/*
 * A private singleton function that asks ApiFactory for a PtApi service on each call, with no
 * caching here.
 */
package com.liulishuo.center.api

import kotlin.jvm.functions.Function0
import com.liulishuo.lingochamp.mine.api.PtApi
import network.ApiFactory

private object PtApiImpl : Function0<PtApi> {

    override operator fun invoke(): PtApi = ApiFactory.retrofit().createRxService(
        PtApi::class.java
    )
}

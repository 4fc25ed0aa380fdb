/*
 * Holds the five values a request carries, with an open Impl that stores them directly or copies
 * them from any other RussellRequest.
 */
package com.liulishuo.russell

import androidx.annotation.Keep

@Keep
interface RussellRequest {
    val poolId: String
    val clientPlatform: String
    val deviceId: String
    val isSignup: Boolean
    val appId: AppIdKind

    @Keep
    open class Impl(
        override val poolId: String,
        override val clientPlatform: String,
        override val deviceId: String,
        override val isSignup: Boolean,
        override val appId: AppIdKind
    ) : RussellRequest {
        /**
         * Copies each field from another RussellRequest, so any implementation can become an Impl
         * or a subclass of it.
         */
        constructor(from: RussellRequest) :
            this(from.poolId, from.clientPlatform, from.deviceId, from.isSignup, from.appId)
    }
}
